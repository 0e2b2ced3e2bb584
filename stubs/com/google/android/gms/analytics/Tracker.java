/*
 * Stand-in for Google Analytics v4's tracker (see GoogleAnalytics): each hit, with the current
 * screen name, goes to the device log under the tag "GAv4".
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    public static final String TAG = "GAv4";

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> params = new TreeMap<String, String>(hit);
        if (screenName != null) {
            params.put("&cd", screenName);
        }
        Log.i(TAG, "hit " + trackingId + " " + params);
    }
}
