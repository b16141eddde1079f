// Stand-in for Google Play services' LocationServices, which no registry here serves.
package com.google.android.gms.location;

public final class LocationServices {

    /** The location API, passed to GoogleApiClient.Builder.addApi. */
    public static final Object API = new Object();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
