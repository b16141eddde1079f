// Stand-in for Firebase Crash Reporting (firebase-crash), which no registry here serves.
package com.google.firebase.crash;

import android.util.Log;

/** Writes crash-report log lines to the Android log. */
public final class FirebaseCrash {

    private FirebaseCrash() {
    }

    public static void log(String message) {
        Log.i("FirebaseCrash", message);
    }
}
