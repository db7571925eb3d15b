/*
 * Seek throttling state for one VideoPlayerBase: the last accepted seek target, and a handler that
 * resets it.
 */
package com.MelvaLor.webkit;

import android.os.Handler;

final class SeekThrottle {

	final VideoPlayerBase owner;
	int lastSeekPosition;
	Handler handler;

	SeekThrottle(VideoPlayerBase owner) {
		this.owner = owner;
		lastSeekPosition = -99999999;
		handler = new SeekThrottleHandler(this);
	}
}
