package com.uc.browser.download;

final class DeleteTaskRunnable implements Runnable {
	final DownloadController page;
	final DownloadInfo2 task;
	
	

	DeleteTaskRunnable(DownloadController downloadcontroller, DownloadInfo2 downloadinfo2) {
		page = downloadcontroller;
		task = downloadinfo2;
	}



	public final void run() {
		// Deletes the captured task only when executed.
		page.deleteTask(task);
	}
}
