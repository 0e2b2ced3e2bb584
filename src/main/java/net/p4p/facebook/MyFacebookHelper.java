package net.p4p.facebook;

import android.app.Activity;

import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;

import net.p4p.base.Workout;

/**
 * Shares a workout (its title, description and picture) through Facebook's share dialog: the
 * Facebook app's where it is installed, else the web one of the open session.
 */
public class MyFacebookHelper {

    public static void startSharing(Workout workout, Session session, UiLifecycleHelper uiHelper,
                                    Activity activity) {
        if (FacebookDialog.canPresentShareDialog(activity, FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
            // The helper tracks the pending call, whose result comes back through the activity's
            // onActivityResult.
            FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(activity)
                    .setName(workout.title)
                    .setDescription(workout.description)
                    .setPicture(workout.picture_url)
                    .build();
            uiHelper.trackPendingDialogCall(shareDialog.present());
        } else {
            new WebDialog.FeedDialogBuilder(activity, session)
                    .setName(workout.title)
                    .setDescription(workout.description)
                    .setPicture(workout.picture_url)
                    .build().show();
        }
    }
}
