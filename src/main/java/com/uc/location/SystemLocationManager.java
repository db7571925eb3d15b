/*
 * Implements the location calls by passing them straight to the Android LocationManager system
 * service, fetched once at construction. Instances are created by LocationManagerHolder.
 */
package com.uc.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

import com.MelvaLor.app.AppContext;

public final class SystemLocationManager extends BaseLocationManager {
    
	private LocationManager locationManager;
    
    SystemLocationManager() {
    	 // AppContext.context must be set before construction.
    	 this.locationManager = (LocationManager) AppContext.context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public final void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener) {
    	locationManager.requestLocationUpdates(provider, minTime, minDistance, listener);
    }

    @Override
    public final void removeUpdates(LocationListener listener) {
    	locationManager.removeUpdates(listener);
    }
    
    /**
     * The url argument is not used; this makes the same request as requestLocationUpdates.
     */
    @Override
    public final void requestLocationUpdatesWithUrl(String provider,
			long minTime, float minDistance, LocationListener listener, String url) {
		requestLocationUpdates(provider, minTime, minDistance, listener);
    }
}
