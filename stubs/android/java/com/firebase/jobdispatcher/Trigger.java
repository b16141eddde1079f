// Stand-in for the Firebase JobDispatcher Trigger, which no registry here serves.
package com.firebase.jobdispatcher;

/** When a job may run: between windowStart and windowEnd seconds after it is scheduled. */
public final class Trigger {

    private final int windowStart;

    private Trigger(int windowStart) {
        this.windowStart = windowStart;
    }

    public static Trigger executionWindow(int windowStart, int windowEnd) {
        if (windowStart < 0 || windowEnd < windowStart) {
            throw new IllegalArgumentException("bad window " + windowStart + ".." + windowEnd);
        }
        return new Trigger(windowStart);
    }

    public int getWindowStart() {
        return windowStart;
    }
}
