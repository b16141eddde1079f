// Stand-in for the Firebase JobDispatcher GooglePlayDriver, which no registry here serves.
package com.firebase.jobdispatcher;

import android.content.Context;

/** Holds the context the dispatcher runs jobs in; the stand-in needs no Google Play services. */
public class GooglePlayDriver {

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext();
    }

    Context getContext() {
        return context;
    }
}
