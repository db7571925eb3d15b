/*
 * Posted task that checks for a current web window before doing anything. When one exists and the
 * flag is true, it releases the device manager, shows the title bar with a 200 ms argument and
 * opens the stored URL through the host.
 */
package com.uc.browser.webwindow;

final class DelayedLoadRunnable implements Runnable {
	DelayedLoadRunnable(WebWindowHost host, boolean bool, String loadUrl) {
		owner = host;
		visible = bool;
		url = loadUrl;
	}

	@Override
	public final void run() {
		WebWindow webWindow = WebWindowHost.getCurrentWebWindow();
		if (webWindow == null)
			return;
		// When the flag is false, the task does nothing beyond the null check.
		if (visible) {
			WebWindowHost.mDeviceMgr.releaseDevice();
			webWindow.showTitleBar(200L);
			owner.openDelayedUrl(url);
		}
	}
	
	final WebWindowHost owner;
	final boolean visible;
	final String url;
	
}
