/*
 * Mutable holder, shared through DeviceInfo2.gpsInfo, for the active provider, last location and a
 * state code.
 */
package com.uc.util.device;

import android.location.Location;

public final class LocationState {
	final DeviceInfo2 outer;
	
   	public String provider;	  
   	public Location location;	
   	int state;

   	public LocationState(DeviceInfo2 outer) {
   		this.outer = outer;
 	    provider = null;
 	    location = null;    	
 	    state = 0;
    }
}
