/*
 * Listener that stops after one fix: on an update while gpsInfo names a provider, it unregisters
 * itself and clears the provider, so a later LocationHandler message 1 skips removeUpdates. The
 * location passed in is not stored, and provider and status events do nothing.
 */
package com.uc.util.device;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

final class LocationUpdateListener implements LocationListener {
	final DeviceInfo2 outer;

	LocationUpdateListener(DeviceInfo2 outer) {
		this.outer = outer;
	}

	@Override
	public final void onLocationChanged(Location location) {
		if (outer.gpsInfo.provider != null) {
			LocationManager locationmanager = (LocationManager) DeviceInfo2.sContext
					.getSystemService(Context.LOCATION_SERVICE);
			locationmanager.removeUpdates(this);
			outer.gpsInfo.provider = null;
		}
	}

	@Override
	public final void onProviderDisabled(String s) {
	}

	@Override
	public final void onProviderEnabled(String s) {
	}

	@Override
	public final void onStatusChanged(String s, int i, Bundle bundle) {
	}
}
