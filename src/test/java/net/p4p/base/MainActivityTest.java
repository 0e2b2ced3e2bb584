/*
 * Checks that the start screen lists the three workouts of the data file and that tapping one
 * makes it the selected workout.
 */
package net.p4p.base;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsTheWorkoutsOfTheDataFileAndSelectsTheChosenOne() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.workoutList);

        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Beginner Abs", list.getAdapter().getItem(0));
        assertEquals("Advanced Abs", list.getAdapter().getItem(2));

        // Position 1 selects the workout with index 2, so list positions are one below workout
        // indexes.
        list.performItemClick(null, 1, 1);
        assertEquals(2, Utils.selectedWorkout.index);
        assertEquals("Intermediate Abs", Utils.selectedWorkout.title);
    }
}
