package net.p4p.facebook;

import android.app.Activity;

import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;

import net.p4p.base.Workout;

/**
 * Shares a workout through Facebook's share dialog.
 */
public class MyFacebookHelper {

    /**
     * Opens the share dialog with the workout's title and description; the helper tracks the
     * pending call, whose result comes back through the activity's onActivityResult.
     */
    public static void startSharing(Workout workout, Session session, UiLifecycleHelper uiHelper,
                                    Activity activity) {
        FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(activity)
                .setName(workout.title)
                .setDescription(workout.description)
                .build();
        uiHelper.trackPendingDialogCall(shareDialog.present());
    }
}
