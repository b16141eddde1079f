// Stand-in for the Google Analytics Tracker (play-services-analytics), which no registry here
// serves.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/** Logs each hit it is sent. */
public class Tracker {

    private static final String TAG = "AnalyticsTracker";

    Tracker() {
    }

    public void enableAutoActivityTracking(boolean enabled) {
        Log.i(TAG, "auto activity tracking " + enabled);
    }

    public void send(Map<String, String> hit) {
        Log.i(TAG, "hit " + hit);
    }
}
