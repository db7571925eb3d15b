/*
 * Handler that stops location updates when it receives message 1: if gpsInfo still names a
 * provider, it removes the shared listener from the LocationManager, then clears the provider in
 * every case. Other messages are ignored.
 */
package com.uc.util.device;

import android.content.Context;
import android.location.LocationManager;
import android.os.Message;

import com.uc.framework.NamedHandler;

public class LocationHandler extends NamedHandler {
	final DeviceInfo2 outer;
	
	public LocationHandler(DeviceInfo2 outer) {
		super(LocationHandler.class.getName());
		this.outer = outer;
	}

    public void handleMessage(Message message) {
        switch (message.what) {
        case 1:
            LocationManager locationmanager = (LocationManager)DeviceInfo2.sContext.getSystemService(Context.LOCATION_SERVICE);
            if(outer.gpsInfo.provider != null)
                locationmanager.removeUpdates(outer.locationListener);
            outer.gpsInfo.provider = null;
            break;
        }
    }
}
