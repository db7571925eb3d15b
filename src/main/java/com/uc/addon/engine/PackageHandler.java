/*
 * Runs on the looper the receiver passes in, the main looper, and turns what-1 messages into
 * PackageListener calls. obj carries an AddonPackageInfo and arg1 the kind of change: 1 added, 2
 * removed, 3 replaced.
 */
package com.uc.addon.engine;

import android.os.Looper;
import android.os.Message;

import com.uc.framework.NamedHandler;

/**
 * Handler used by {@link PackageChangeReceiver} to dispatch package
 * change events on the main thread.
 */
final class PackageHandler extends NamedHandler {

	final PackageChangeReceiver receiver;

	PackageHandler(PackageChangeReceiver receiver, String name, Looper looper) {
		super(name, looper);
		this.receiver = receiver;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1 && this.receiver.listener != null) {
			AddonPackageInfo addonInfo = (AddonPackageInfo) message.obj;


			// Any other arg1, including the default 0, is dropped without a callback.
			switch (message.arg1) {
				case 1:
					this.receiver.listener.onPackageAdded(addonInfo);
					break;
				case 2:
					this.receiver.listener.onPackageRemoved(addonInfo);
					break;
				case 3:
					this.receiver.listener.onPackageReplaced(addonInfo);
					break;
			}

		}
	}
}
