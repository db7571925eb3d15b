/*
 * Receives LocationListener callbacks on whatever thread delivers them and reposts each one as a
 * Message, with what codes 1 to 4, to a LocationEventHandler. That handler then calls the same
 * method on delegate on the thread that built this proxy. Since both this class and that handler
 * are Handlers created in the constructor, the proxy must be built on a thread with a Looper.
 */
package com.MelvaLor.webkit;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Location listener proxy that forwards the callbacks to the delegate through a Handler.
 */
final class LocationListenerProxy extends Handler implements LocationListener
{
	private final Handler messageHandler;
	public LocationListenerProxy(LocationListener l)
	{
		delegate = l;
		messageHandler = new LocationEventHandler(this);
	}

	public final void onLocationChanged(Location newLocation) {
		Message	msg = Message.obtain();
		msg.what = 1;
		msg.obj = newLocation;
		messageHandler.sendMessage(msg);
	}

	/**
	 * The status arguments are packed into one Bundle; a null extras is not stored, so the handler
	 * reads it back as null.
	 */
	public final void onStatusChanged(java.lang.String provider, int status, android.os.Bundle extras) {
		Message	msg = Message.obtain();
		msg.what = 2;
		Bundle bundle = new Bundle();
		bundle.putString("provider", provider);
		bundle.putInt("status", status);
		if	(extras	!= null)
			bundle.putBundle("extras", extras);
		msg.obj = bundle;
		messageHandler.sendMessage(msg);
	}

	public final void onProviderEnabled(java.lang.String provider) 
	{
		Message	msg = Message.obtain();
		msg.what = 3;
		msg.obj = provider;
		messageHandler.sendMessage(msg);
	}

	public final void onProviderDisabled(java.lang.String provider) {
		Message	msg = Message.obtain();
		msg.what = 4;
		msg.obj = provider;
		messageHandler.sendMessage(msg);
	}
	
	LocationListener delegate;
}
