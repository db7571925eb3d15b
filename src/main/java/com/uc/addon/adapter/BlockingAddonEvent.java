/*
 * An AddonEntry that turns the asynchronous "event_jsextension_callback" session call into a
 * blocking call. requestBundle waits on a private lock until BundleWaitCallback stores the reply
 * and notifies. The wait lasts at most five seconds, and the method returns whatever the holder
 * contains at that point.
 */
package com.uc.addon.adapter;

import android.content.IntentFilter;
import android.os.Bundle;

import com.uc.addon.engine.AddonEntry;
import com.uc.addon.sdk.remote.protocol.BaseArg;
import com.uc.addon.sdk.remote.protocol.BundleHolder;
import com.uc.util.assistant.ErrorReporter;

public final class BlockingAddonEvent extends AddonEntry {

	public BlockingAddonEvent(String addonName, IntentFilter intentFilter) {
		super(addonName, intentFilter);
	}

	final Bundle requestBundle(BaseArg arg) {
		BundleHolder holder = new BundleHolder();
		Object lock = new Object();
		BundleWaitCallback callback = new BundleWaitCallback(
				this, lock, holder);
		synchronized (lock) {
			session.call("event_jsextension_callback", arg,
					callback);
			try {
				// After 5000 ms the wait ends without a reply, and null is returned if nothing
				// arrived. The lock is taken before the call, so the callback cannot notify until
				// wait() releases the lock.
				lock.wait(5000L);
			} catch (InterruptedException interruptedexception) {
				ErrorReporter.reportException();
				lock.notify();
			}
		}
		
		return holder.reply;
	}
}
