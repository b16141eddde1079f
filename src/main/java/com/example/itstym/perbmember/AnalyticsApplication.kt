/*
 * Creates the analytics singleton when the process starts and hands out one shared Tracker, built
 * from the global_tracker configuration on first request.
 */
package com.example.itstym.perbmember

import android.app.Application

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker

class AnalyticsApplication : Application() {

    companion object {
        private var sAnalytics: GoogleAnalytics? = null
        private var sTracker: Tracker? = null
    }

    override fun onCreate() {
        super.onCreate()
        sAnalytics = GoogleAnalytics.getInstance(this)
    }

    /**
     * Synchronized so that concurrent first calls build only one tracker; sAnalytics!! throws if
     * this runs before onCreate.
     */
    @Synchronized
    fun getDefaultTracker(): Tracker {
        if (sTracker == null) {
            sTracker = sAnalytics!!.newTracker(R.xml.global_tracker)
        }
        return sTracker as Tracker
    }
}
