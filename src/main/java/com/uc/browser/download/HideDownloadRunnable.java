/*
 * Deferred action that re-enables the task at the captured position through the controller's task
 * manager.
 */
package com.uc.browser.download;

final class HideDownloadRunnable implements Runnable {
	final DownloadController page;
	final int position;
	
	
	HideDownloadRunnable(DownloadController downloadcontroller, int i) {
		page = downloadcontroller;
		position = i;
	}

	public final void run() {
		page.taskManager.setTaskEnabled(position, true);
	}
}
