// Stand-in for the Firebase JobDispatcher Lifetime, which no registry here serves.
package com.firebase.jobdispatcher;

/** How long a scheduled job is kept; the stand-in keeps every job until the process ends. */
public final class Lifetime {

    public static final int FOREVER = 2;

    private Lifetime() {
    }
}
