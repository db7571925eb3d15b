/*
 * Bridges the SDK entry calls of a bound remote addon to its service proxy: connect and disconnect
 * are forwarded only while the owner's binder answers a ping, and createService hands out a
 * RemoteCaller tied to the owner and an extension name.
 */
package com.uc.addon.engine;

import android.os.RemoteException;

import com.uc.addon.sdk.AddonSdkEntry;
import com.uc.addon.sdk.AddonService;
import com.uc.addon.sdk.ServiceRequest;
import com.uc.addon.sdk.remote.protocol.IApp;
import com.uc.util.assistant.ErrorReporter;

final class AddonConnectionCallback implements AddonSdkEntry {
	final RemoteAddon owner;

	public AddonConnectionCallback(RemoteAddon owner) {
		this.owner = owner;
	}

	@Override
	public final void connect(Object app) {
		// A missing or dead binder skips the call silently.
		if (owner.startOnBoot()) {
			try {
				owner.addonService.onConnected((IApp) app);
			} catch (RemoteException e) {
				ErrorReporter.reportError();
			}
		}
	}

	@Override
	public final void disconnect() {
		if (owner.startOnBoot()) {
			try {
				owner.addonService.onDisConnected();
			} catch (RemoteException e) {
				ErrorReporter.reportError();
			}
		}
	}

	@Override
	public final AddonService createService(String extensionName, ServiceRequest callback) {
		return new RemoteCaller(owner, extensionName, callback);
	}
}
