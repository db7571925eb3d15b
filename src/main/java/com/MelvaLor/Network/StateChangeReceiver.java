/*
 * Turns system broadcasts into NetworkEventHandler messages: a connectivity-change broadcast posts
 * message 1 and any other action posts 2. getInstance lazily creates one shared receiver without
 * locking.
 */
package com.MelvaLor.Network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StateChangeReceiver extends BroadcastReceiver {
	private static StateChangeReceiver instance = null;

	public static StateChangeReceiver getInstance() {
		if (instance == null) {
			instance = new StateChangeReceiver();
		}

		return instance;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		NetworkEventHandler handler = NetworkEventHandler.getInstance();
		if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
			handler.obtainMessage(1).sendToTarget();
		} else {
			handler.obtainMessage(2).sendToTarget();
		}
	}
}
