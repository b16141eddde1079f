// Stand-in for Google Play services' LocationRequest, which no registry here serves.
package com.google.android.gms.location;

/** How often location updates are wanted. */
public class LocationRequest {

    private long interval = 60 * 60 * 1000;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public long getInterval() {
        return interval;
    }

    /** Milliseconds between updates. */
    public void setInterval(long interval) {
        this.interval = interval;
    }
}
