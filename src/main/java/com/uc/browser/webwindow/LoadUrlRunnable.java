/*
 * Posted task that releases the device manager and shows the title bar with a 200 ms argument. It
 * then passes the stored URL and tab id to the host's showAddonTip. When there is no current web
 * window, it does nothing.
 */
package com.uc.browser.webwindow;

final class LoadUrlRunnable implements Runnable {
	LoadUrlRunnable(WebWindowHost host, String loadUrl, int secondId) {
		owner = host;
		url = loadUrl;
		tabId = secondId;
	}

	@Override
	public final void run() {
		WebWindow webWindow = WebWindowHost.getCurrentWebWindow();
		if (webWindow != null) {
			WebWindowHost.mDeviceMgr.releaseDevice();
			webWindow.showTitleBar(200L);
			owner.showAddonTip(url, tabId);
		}
	}
	
	final WebWindowHost owner;
	final String url;
	final int tabId;
	
}
