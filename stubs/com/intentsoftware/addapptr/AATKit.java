/*
 * Stand-in for AATKit, the ad SDK, which is served from its vendor's repository only. It shows
 * no ads: each call is written to the device log under the tag "AATKit".
 */
package com.intentsoftware.addapptr;

import android.app.Activity;
import android.util.Log;

public class AATKit {
    private static final String TAG = "AATKit";

    public static void onActivityResume(Activity activity) {
        Log.i(TAG, "onActivityResume " + activity.getClass().getSimpleName());
    }

    public static void onActivityPause(Activity activity) {
        Log.i(TAG, "onActivityPause " + activity.getClass().getSimpleName());
    }

    public static void startPlacementAutoReload(int placementId) {
        Log.i(TAG, "startPlacementAutoReload " + placementId);
    }

    public static void stopPlacementAutoReload(int placementId) {
        Log.i(TAG, "stopPlacementAutoReload " + placementId);
    }

    public static boolean showPlacement(int placementId) {
        Log.i(TAG, "showPlacement " + placementId);
        return false;
    }
}
