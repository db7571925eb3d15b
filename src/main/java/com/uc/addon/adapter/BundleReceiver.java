/*
 * IPC value callback that only stores the received bundle, including a null one, into the shared
 * BundleHolder. Unlike BundleWaitCallback it takes no lock and wakes no waiting thread.
 */
package com.uc.addon.adapter;

import android.os.Bundle;

import com.uc.addon.sdk.remote.protocol.BundleHolder;
import com.uc.addon.sdk.remote.protocol.IValueCallback;

final class BundleReceiver extends IValueCallback.Stub {

	final BlockingAddonEvent owner;
	final BundleHolder holder;

	BundleReceiver(BlockingAddonEvent blockingaddonevent, BundleHolder bundleholder) {
		super();
		owner = blockingaddonevent;
		holder = bundleholder;
	}

	@Override
	public final void onReceiveValue(Bundle bundle) {
		holder.reply = bundle;
	}
}
