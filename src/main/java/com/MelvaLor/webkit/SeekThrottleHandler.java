/*
 * Handler that, on MSG_SEEK_THROTTLE, resets the throttle's last seek position to the far-off
 * value -99999999. After that, the next seek passes the distance test.
 */
package com.MelvaLor.webkit;

import android.os.Handler;
import android.os.Message;

final class SeekThrottleHandler extends Handler {

	final SeekThrottle throttle;

	SeekThrottleHandler(SeekThrottle throttle) {
		this.throttle = throttle;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case VideoPlayerBase.MSG_SEEK_THROTTLE:
				throttle.lastSeekPosition = -99999999;
				break;
		}
	}

}
