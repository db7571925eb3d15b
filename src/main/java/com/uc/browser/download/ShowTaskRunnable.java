/*
 * Deferred call that asks the controller to show the captured task's details; download_taskid is
 * read at run time, not at construction.
 */
package com.uc.browser.download;

final class ShowTaskRunnable implements Runnable {
	final DownloadController page;
	final DownloadTaskData task;
	
	

	ShowTaskRunnable(DownloadController downloadcontroller, DownloadTaskData downloadtaskdata) {
		page = downloadcontroller;
		task = downloadtaskdata;
	}



	public final void run() {
		page.showTaskDetail(task.getInt("download_taskid"));
	}
}
