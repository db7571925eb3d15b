/*
 * When run, collapses the current window's toolbar with false; with no current window it does
 * nothing.
 */
package com.uc.browser.webwindow;

final class ResetStateRunnable implements Runnable {
	final WebWindowHost owner;

	ResetStateRunnable(WebWindowHost webwindowhost) {
		this.owner = webwindowhost;
	}

	@Override
	public final void run() {
        if(WebWindowHost.getCurrentWebWindow() != null) {
            WebWindowHost.getCurrentWebWindow().collapseToolbar(false);
        }
	}
}
