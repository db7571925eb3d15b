/*
 * Copies screen on and off broadcasts into NotificationService.screenOn and, on screen-on, lets
 * the service retry its memory free, so a free deferred while the screen was off happens once it
 * turns back on. Each call is bracketed by PerfMonitor stop and record calls under one key.
 */
package com.MelvaLor.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.uc.util.perf.PerfMonitor;

/**
 * Screen state receiver, updates the screen flag of NotificationService.
 */
final class ScreenStateReceiver extends BroadcastReceiver {

	final NotificationService service;

	ScreenStateReceiver(NotificationService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		PerfMonitor.stop("c4819");
		// The two actions are checked separately; any other action leaves screenOn unchanged.
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			NotificationService.screenOn = false;
		}
		if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			NotificationService.screenOn = true;
			NotificationService.freeMemoryIfNeeded();
		}
		PerfMonitor.recordValue("c4819");
	}
}
