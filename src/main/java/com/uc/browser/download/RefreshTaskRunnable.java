/*
 * Deferred call that asks the controller to refresh the captured download task when it runs.
 */
package com.uc.browser.download;

final class RefreshTaskRunnable implements Runnable{
	final DownloadController page;
	final DownloadTaskData task;
	
	
	RefreshTaskRunnable(DownloadController downloadcontroller, DownloadTaskData downloadtaskdata) {
		page = downloadcontroller;
		task = downloadtaskdata;
	}



	public final void run() {
		page.refreshTask(task);
	}
}
