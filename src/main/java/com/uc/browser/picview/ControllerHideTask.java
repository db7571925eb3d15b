/*
 * Runnable that calls showNext on the content window's callback when a callback is set.
 */
package com.uc.browser.picview;

final class ControllerHideTask implements Runnable {
	final PicViewContentWindow controller;

	ControllerHideTask(PicViewContentWindow controller) {
		this.controller = controller;
	}

	public final void run() {
		if (controller.callback != null)
			controller.callback.showNext();
	}
}
