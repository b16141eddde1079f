// Stand-in for Google Analytics (play-services-analytics), which no registry here serves.
package com.google.android.gms.analytics;

import android.content.Context;

/** Hands out trackers; the stand-in's trackers log their hits. */
public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker for the given tracker configuration resource (the resource is not read). */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
