package com.uc.browser.picview;

/**
 * Posted task that asks the window to show the next picture; it does nothing if the callback is
 * null.
 */
final class ControllerHideTask implements Runnable {
	final PicViewContainer2 controller;

	ControllerHideTask(PicViewContainer2 controller) {
		this.controller = controller;
	}

	public final void run() {
		if (controller.callback != null)
			controller.callback.showNext();
	}
}
