/*
 * Sends one named action to the remote addon service: the argument is copied into a Bundle, tagged
 * with the extension name under "key_extension_name", and passed with the value callback to the
 * owner's service proxy.
 */
package com.uc.addon.engine;

import android.os.Bundle;
import android.os.RemoteException;

import com.uc.addon.sdk.AddonService;
import com.uc.addon.sdk.ServiceRequest;
import com.uc.addon.sdk.remote.protocol.BaseArg;
import com.uc.addon.sdk.remote.protocol.IValueCallback;
import com.uc.util.assistant.ErrorReporter;

final class RemoteCaller implements AddonService {
	private ServiceRequest callback;
	private String extensionName;
	final RemoteAddon owner;

	public RemoteCaller(RemoteAddon owner, String extensionName, ServiceRequest callback) {
		this.owner = owner;
		this.extensionName = extensionName;
		this.callback = callback;
	}

	@Override
	public final void request(String action, BaseArg arg, IValueCallback callback) {
		Bundle bundle = new Bundle();
		// A null argument sends a bundle holding only the extension name.
		if (arg != null) {
			arg.toBundle(bundle);
		}
		bundle.putString("key_extension_name", this.extensionName);
		try {
			this.owner.addonService.request(action, bundle, callback);
		} catch (RemoteException e) {
			ErrorReporter.reportError();
		}
	}
}
