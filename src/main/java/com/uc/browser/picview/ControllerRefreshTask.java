/*
 * Runnable that PicViewContentWindow.onAnimationEnd posts; it calls resume on the window's
 * callback when one is set.
 */
package com.uc.browser.picview;

final class ControllerRefreshTask implements Runnable {
	final PicViewContentWindow controller;
	
	ControllerRefreshTask(PicViewContentWindow controller) {
		this.controller = controller;
	}

	public final void run() {
		if (controller.callback != null)
			controller.callback.resume();
	}
}
