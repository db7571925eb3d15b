/*
 * Hashes a file off the main thread and reports the result. doInBackground computes the MD5 of the
 * first path argument, passing 45000 as timeoutMillis, and onPostExecute passes the captured task
 * and the hash to the controller's download report.
 */
package com.uc.browser.download;

import android.os.AsyncTask;

import java.io.File;

import com.uc.util.assistant.ErrorReporter;
import com.uc.upload.FileUtil;

final class FileMd5Task extends AsyncTask {
	final DownloadController page;
	final long timeoutMillis;
	final DownloadTaskData task;
	private String md5;

	FileMd5Task(DownloadController downloadcontroller, DownloadTaskData downloadtaskdata) {
		page = downloadcontroller;
		md5 = "";
		timeoutMillis = 45000L;
		task = downloadtaskdata;
	}

	private Void computeMd5(String as[]) {
		try {
			md5 = FileUtil.getFileMd5(new File(as[0]), timeoutMillis);
			new StringBuilder("VDC md5:").append(md5);
		} catch(Exception exception) {
			md5 = "";
			ErrorReporter.report();
		}
		return null;
	}

	protected final Object doInBackground(Object aobj[]) {
		return computeMd5((String[]) aobj);
	}

	protected final void onPostExecute(Object obj) {
		super.onPostExecute((Void)obj);
		page.reportDownloadData(task, md5);
	}
}
