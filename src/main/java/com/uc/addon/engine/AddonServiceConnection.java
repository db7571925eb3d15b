/*
 * Tracks the bind to a remote addon service: on connect it stores the service proxy, creates the
 * SDK callback, marks the addon loaded, records the service pid and connects the host target; on
 * disconnect it clears the proxy, callback and loaded flag.
 */
package com.uc.addon.engine;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.uc.addon.sdk.remote.protocol.IAddon;

final class AddonServiceConnection implements ServiceConnection {
	final RemoteAddon owner;

	AddonServiceConnection(RemoteAddon owner) {
		this.owner = owner;
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		owner.addon = null;
		owner.addonService = null;
		owner.loaded = false;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		owner.addonService = IAddon.Stub.asInterface(service);
		owner.addon = new AddonConnectionCallback(owner);
		owner.loaded = true;
		owner.loadMode = owner.getServicePid(name.getPackageName());
		if (0 == owner.loadMode) {
			new StringBuilder("getAddonTokenByPackageName error token = ").append(owner.loadMode);
		}
		owner.addon.connect(EngineGlobals.adapter.getTarget());
		// The load callback fires once and is then cleared, so a later reconnect does not call it
		// again.
		if (owner.loadCallback != null) {
			owner.loadCallback.onComplete();
			owner.loadCallback = null;
		}
	}
}
