/*
 * Runs on the looper it is given and turns message 0, which the window's background loop sends,
 * into action 11 on the window's current listener.
 */
package com.uc.browser.cloudsync;

import android.os.Looper;
import android.os.Message;

import com.uc.framework.NamedHandler;

final class AutoSyncHandler extends NamedHandler {

	final CloudSyncWindow owner;

	AutoSyncHandler(CloudSyncWindow owner, String name, Looper looper) {
		super(name, looper);

		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			if (this.owner.listener != null)
				this.owner.listener.onAction(11);
			break;
		}
	}
}
