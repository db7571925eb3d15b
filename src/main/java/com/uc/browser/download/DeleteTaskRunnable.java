package com.uc.browser.download;

final class DeleteTaskRunnable implements Runnable {
	final DownloadController page;
	final DownloadRequestInfo task;
	
	

	DeleteTaskRunnable(DownloadController downloadcontroller, DownloadRequestInfo downloadinfo2) {
		page = downloadcontroller;
		task = downloadinfo2;
	}



	public final void run() {
		// Deletes the captured task only when executed.
		page.deleteTask(task);
	}
}
