/*
 * Wraps an optional CreateTaskListener so DownloadCreator can observe task updates, while the
 * wrapped listener still gets both callbacks unchanged.
 */
package com.uc.browser.download;

/**
 * Forwards both callbacks to an optional delegate first. Updates also post 1519 unless the task's
 * download_group is 2.
 */
final class ForwardingTaskListener implements CreateTaskListener {
	final DownloadCreator page;
	/**
	 * Null is allowed. Both callbacks check it before forwarding.
	 */
	private CreateTaskListener delegate;

	
	public ForwardingTaskListener(DownloadCreator downloadc, CreateTaskListener createtasklistener) {
		page = downloadc;
		
		delegate = createtasklistener;
	}
	
	public final void onTaskUpdated(DownloadRequestInfo downloadRequestInfo, DownloadTaskData downloadtaskdata) {
		if(delegate != null)
			delegate.onTaskUpdated(downloadRequestInfo, downloadtaskdata);
		// Posting also needs a task manager and non-null task data. With null data the delegate is
		// still called, but nothing is posted.
		if(page.taskManager != null && downloadtaskdata != null && downloadtaskdata.getInt("download_group") != 2)
			page.taskManager.sendMessage(1519);
	}

	public final void onCreateResult(DownloadRequestInfo downloadRequestInfo, CreateTaskResult createtaskresult) {
		if(delegate != null)
			delegate.onCreateResult(downloadRequestInfo, createtaskresult);
	}
}
