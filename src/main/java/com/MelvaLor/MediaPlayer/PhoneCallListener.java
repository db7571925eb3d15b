/*
 * Watches the telephony call state for an AudioFocusManager and turns it into a focus-like value,
 * -2 while a call is active and 1 when idle. Each real change is written to the manager's
 * phoneCallState and pushed to its listeners.
 */
package com.MelvaLor.MediaPlayer;

import android.telephony.PhoneStateListener;

final class PhoneCallListener extends PhoneStateListener {
	final AudioFocusManager manager;
	/**
	 * Last seen call state; 0 is TelephonyManager.CALL_STATE_IDLE, and the manager seeds this
	 * before registering.
	 */
	int callState;

	private PhoneCallListener(AudioFocusManager audioFocusManager) {
		this.callState = 0;
		this.manager = audioFocusManager;
	}

	PhoneCallListener(AudioFocusManager audioFocusManager, byte b) {
		this(audioFocusManager);
	}

	final boolean isInCall() {
		return this.callState != 0;
	}

	@Override
	public final void onCallStateChanged(int i, String str) {
		super.onCallStateChanged(i, str);
		// A repeated report of the same state is ignored, so listeners hear each transition once.
		if (this.callState != i) {
			this.callState = i;
			if (isInCall()) {
				this.manager.phoneCallState = -2;
			} else {
				this.manager.phoneCallState = 1;
			}
			AudioFocusManager.notifyListeners(this.manager, this.manager.phoneCallState);
		}
	}
}
