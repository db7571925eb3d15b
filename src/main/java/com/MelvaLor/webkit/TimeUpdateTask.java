/*
 * TimerTask that sends message 300 through the proxy each time it runs; VideoPlayerBase schedules
 * it every 250 ms while playing.
 */
package com.MelvaLor.webkit;

import android.os.Message;

import java.util.TimerTask;

public final class TimeUpdateTask extends TimerTask {

	private HTML5VideoViewProxy proxy;

	public TimeUpdateTask(HTML5VideoViewProxy proxy) {
		this.proxy = proxy;
	}

	@Override
	public final void run() {
		final HTML5VideoViewProxy owner = proxy;
		Message msg = owner.obtainMessage(300);
		owner.sendMessage(msg);
	}

}
