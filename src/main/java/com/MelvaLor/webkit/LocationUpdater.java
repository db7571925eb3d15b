/*
 * Static bridge that forwards location update requests to a shared manager with zero minimum time
 * and distance, and drops them while no manager is set.
 */
package com.MelvaLor.webkit;

import android.location.LocationListener;

import com.MelvaLor.Public.Interface.ILocationManagerInterface;

public final class LocationUpdater {
    /**
     * Public and settable; requests are only passed on after it has been assigned.
     */
    public static ILocationManagerInterface locationManager;

    public static void requestLocation(String provider, LocationListener listener) {
        if (locationManager != null) {
            locationManager.requestLocationUpdates(provider, 0L, 0.0F, listener);
        }
    }

    public static void requestLocationWithUrl(String provider, LocationListener listener, String url) {
        if (locationManager != null) {
            locationManager.requestLocationUpdatesWithUrl(provider, 0L, 0.0F, listener, url);
        }
    }
}
