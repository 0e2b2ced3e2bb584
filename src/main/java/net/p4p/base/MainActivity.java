/*
 * Sets up language, billing and the workout list, and opens a workout by storing it in
 * Utils.selectedWorkout before starting ActivityTwo. The list is rebuilt on every resume from the
 * Utils.workoutsMap keys "1", "2" and onward, up to the first missing number. The workouts field
 * keeps the same order as the adapter's titles, so a tapped position maps back to its workout. An
 * intent carrying a positive workout index opens that workout directly, whether it arrives at
 * creation or while the activity is running.
 */
package net.p4p.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import net.p4p.purchase.IabHelper;
import net.p4p.purchase.IabResult;

import java.util.ArrayList;

/**
 * The start: sets up billing for PriceManager, lists the workouts of Utils.workoutsMap; choosing
 * one selects it and opens it in ActivityTwo. Opened from the workout reminder, it opens the
 * reminder's workout.
 */
public class MainActivity extends FragmentActivity {

    /** Set after a purchase finishes, so that the purchases are queried again on resume. */
    public static boolean p_need_restored = false;

    private final ArrayList<Workout> workouts = new ArrayList<Workout>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.curentActivity = this;
        // Utils.lang is read and applied to the resources before the layout inflates, so the
        // layout's strings come out in that language.
        Settings.get_set_AppCurentLanguage(this);
        Settings.setResourcesLanguage(getResources());
        setContentView(R.layout.activity_main);
        setTitle(Utils.appFullTitle);
        setUpBilling();

        ListView list = (ListView) findViewById(R.id.workoutList);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openWorkout(workouts.get(position));
            }
        });
        openNotifiedWorkout(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openNotifiedWorkout(intent);
    }

    private void openNotifiedWorkout(Intent intent) {
        // A missing extra gives 0, which opens nothing; a positive index is looked up as a string
        // key, so 3 becomes key "3".
        int index = intent.getIntExtra(NotificationService.workoutToOpen, 0);
        if (index > 0) {
            openWorkout(Utils.workoutsMap.get(String.valueOf(index)));
        }
    }

    /**
     * Binds the store's billing service once; when it is set up, the purchases and prices of the
     * workouts are queried.
     */
    private void setUpBilling() {
        final PriceManager priceManager = PriceManager.getInstance();
        priceManager.setContext(this);
        // The helper lives on the PriceManager singleton, so setup runs only the first time; later
        // creations just point the manager at this activity.
        if (priceManager.iabhelper == null) {
            priceManager.iabhelper = new IabHelper(this, Utils.crypt(false, Utils.base64EncodedPublicKey));
            priceManager.iabhelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(IabResult result) {
                    if (result.isSuccess()) {
                        priceManager.querySpecialOfferDiscount();
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.curentActivity = this;
        // After a purchase, the same query that billing setup runs is made once more, and the flag
        // is cleared so it happens only once.
        if (p_need_restored) {
            p_need_restored = false;
            PriceManager.getInstance().querySpecialOfferDiscount();
        }
        workouts.clear();
        ArrayList<String> titles = new ArrayList<String>();
        // Stops at the first gap, so keys 1, 2 and 4 list only workouts 1 and 2.
        for (int i = 1; Utils.workoutsMap.containsKey(String.valueOf(i)); i++) {
            Workout workout = Utils.workoutsMap.get(String.valueOf(i));
            workouts.add(workout);
            titles.add(workout.title);
        }
        ((ListView) findViewById(R.id.workoutList)).setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, titles));
    }

    void openWorkout(Workout workout) {
        Utils.selectedWorkout = workout;
        startActivity(new Intent(this, ActivityTwo.class));
    }
}
