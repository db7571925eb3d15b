/*
 * When run, calls onStop on the fileFilter of the ScanController it was built with.
 */
package com.uc.browser.filecache;

final class NotifyTask implements Runnable {
	final ScanController controller;

	NotifyTask(ScanController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		this.controller.fileFilter.onStop();
	}
}
