package com.example.itstym.perbmember;

import android.app.Application;

import com.example.itstym.perbmember.Utils.HelperUtils;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The app's Application: it holds the one DataManager over the app's preferences and the
 * analytics tracker, built as AnalyticsApplication builds it. A Java class, so that Kotlin callers
 * can read both {@code .dataManager} and {@code getDataManager()}.
 */
public class PerbMemberApplication extends Application {

    private DataManager dataManager;
    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        dataManager = new DataManager(new SharedPrefsHelper(this));
        // Requests carry the id that login saved, also when the process starts without Splash.
        HelperUtils.Companion.setAndroidId(dataManager.getAndroidId());
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public synchronized Tracker getDefaultTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    public Tracker getTracker() {
        return getDefaultTracker();
    }
}
