/*
 * Holds a controller and a task from construction, so that running it later calls deleteTask on
 * that same task.
 */
package com.uc.browser.download;

final class DeleteTaskRunnable implements Runnable {
	final DownloadController page;
	final DownloadRequestInfo task;
	
	

	DeleteTaskRunnable(DownloadController downloadcontroller, DownloadRequestInfo downloadRequestInfo) {
		page = downloadcontroller;
		task = downloadRequestInfo;
	}



	public final void run() {
		// Deletes the captured task only when executed.
		page.deleteTask(task);
	}
}
