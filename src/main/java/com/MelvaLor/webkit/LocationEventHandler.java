/*
 * Runs on the thread whose Looper it was created on and replays the location events that
 * LocationListenerProxy posted, calling the matching method on the proxy's delegate; what codes 1
 * to 4 must match those the proxy sends.
 */
package com.MelvaLor.webkit;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class LocationEventHandler extends Handler
{
	final LocationListenerProxy owner;
	LocationEventHandler(LocationListenerProxy _owner)
	{
		owner = _owner;
	}
	
	public final void handleMessage(Message msg)
	{
		LocationListenerProxy proxy = owner;
		switch(msg.what)
		{
		case 1:
			{
				// The delegate gets its own copy of the Location.
				Location	location = new Location((Location)msg.obj);
				proxy.delegate.onLocationChanged(location);
			}
			break;
		case 4:
			{
				proxy.delegate.onProviderDisabled((String)msg.obj);
			}
			break;
		case 3:
			{
				proxy.delegate.onProviderEnabled((String)msg.obj);
			}
			break;
		case 2:
			{
				Bundle bundle = (Bundle)msg.obj;
				String	provider = bundle.getString("provider");
				int	status = bundle.getInt("status");
				Bundle extras = bundle.getBundle("extras");
				proxy.delegate.onStatusChanged(provider, status, extras);
			}
			break;
		}
	}
}
