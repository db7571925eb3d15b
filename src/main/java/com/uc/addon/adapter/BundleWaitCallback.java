/*
 * The reply side of BlockingAddonEvent.requestBundle. Under the shared lock it stores a non-null
 * bundle in the holder and then notifies the waiting thread. A null reply still wakes the waiter,
 * which returns whatever the holder already had.
 */
package com.uc.addon.adapter;

import android.os.Bundle;

import com.uc.addon.sdk.remote.protocol.BundleHolder;
import com.uc.addon.sdk.remote.protocol.IValueCallback;

final class BundleWaitCallback extends IValueCallback.Stub {

	final BlockingAddonEvent owner;
	final Object lock;
	final BundleHolder holder;

	BundleWaitCallback(BlockingAddonEvent blockingaddonevent, Object obj,
			BundleHolder bundleholder) {
		super();
		owner = blockingaddonevent;
		lock = obj;
		holder = bundleholder;
	}

	@Override
	public final void onReceiveValue(Bundle bundle) {
		synchronized (lock) {
			if (bundle != null)
				holder.reply = bundle;
			lock.notify();
		}
	}
}
