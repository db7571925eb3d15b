/*
 * When run, refreshes the captured window's zoom widget through updateZoomWidget, so the refresh
 * can be posted to run later.
 */
package com.uc.browser.webwindow;

final class WebWindowActionRunnable implements Runnable {
	final WebWindowHost owner;
	final WebWindow webWindow;

	WebWindowActionRunnable(WebWindowHost webwindowhost, WebWindow webwindow) {
		this.owner = webwindowhost;
		this.webWindow = webwindow;
	}

	@Override
	public final void run() {
		this.webWindow.updateZoomWidget();
	}
}
