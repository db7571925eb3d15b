/*
 * On each screen-on broadcast, schedules a DelayedCheckHandler check five seconds later.
 */
package com.uc.browser.msgpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

final class ScreenOnReceiver extends BroadcastReceiver {
	final MsgPushManager owner;
	
	ScreenOnReceiver(MsgPushManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		MsgPushManager manager = owner;
		// The handler is created once and kept on the manager, so later broadcasts reuse it and
		// several broadcasts close together queue several checks.
		if (manager.screenOnHandler == null) {
			manager.screenOnHandler = new DelayedCheckHandler(manager);
		}
		manager.screenOnHandler.sendMessageDelayed(new Message(), 5000L);
	}
}
