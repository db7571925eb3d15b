/*
 * Runs on the scheduler thread, stores the WebView user agent in the shared slot, then wakes the
 * wait in getUserAgent through lock.
 */
package com.uc.util.device;

final class UserAgentTask implements Runnable {
	final String[] result;

	UserAgentTask(String[] result) {
		this.result = result;
	}

	@Override
	public final void run() {
		result[0] = DeviceInfo2.getWebViewUserAgent();
		synchronized (DeviceInfo2.lock) {
			DeviceInfo2.lock.notify();
		}
	}
}
