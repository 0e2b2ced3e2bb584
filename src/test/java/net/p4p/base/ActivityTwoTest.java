package net.p4p.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ActivityTwoTest {

    static ActivityTwo openWorkout(int position) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = (ListView) main.findViewById(R.id.workoutList);
        list.performItemClick(null, position, position);
        Intent next = shadowOf(main).getNextStartedActivity();
        ActivityTwo two = Robolectric.buildActivity(ActivityTwo.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return two;
    }

    @Test
    public void opensWithThreeTabsAndTheWorkoutTabSelected() {
        ActivityTwo two = openWorkout(0);
        assertEquals(View.VISIBLE, two.findViewById(R.id.tabSelection_0).getVisibility());
        assertEquals(View.INVISIBLE, two.findViewById(R.id.tabSelection_2).getVisibility());
    }
}
