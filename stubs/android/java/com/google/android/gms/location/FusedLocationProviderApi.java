// Stand-in for Google Play services' FusedLocationProviderApi, which no registry here serves.
package com.google.android.gms.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Answers from Android's LocationManager (GPS and network providers) instead of Google Play
 * services. Without location permission there is no last location and no updates.
 */
public class FusedLocationProviderApi {

    private static final String TAG = "FusedLocationApi";
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
    private final Map<LocationListener, android.location.LocationListener> forwards = new HashMap<>();

    FusedLocationProviderApi() {
    }

    /** The newest last-known location of the GPS and network providers, or null. */
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = manager(client);
        Location best = null;
        for (String provider : PROVIDERS) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, "no last location from " + provider + ": " + e);
            }
        }
        return best;
    }

    /**
     * Reports the last location at once (on the main looper) when there is one, then each update
     * from the GPS and network providers.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
            final LocationListener listener) {
        final Location last = getLastLocation(client);
        if (last != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onLocationChanged(last);
                }
            });
        }
        android.location.LocationListener forward = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }
        };
        forwards.put(listener, forward);
        LocationManager manager = manager(client);
        for (String provider : PROVIDERS) {
            try {
                manager.requestLocationUpdates(provider, request.getInterval(), 0f, forward,
                        Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, "no updates from " + provider + ": " + e);
            }
        }
    }

    /** Ends the updates that requestLocationUpdates started for this listener. */
    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener forward = forwards.remove(listener);
        if (forward != null) {
            manager(client).removeUpdates(forward);
        }
    }

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(
                android.content.Context.LOCATION_SERVICE);
    }
}
