/*
 * Hashes a file in the background, then on the main thread caches the hash under the constructor's
 * path and forwards it to a file scan. The scan is submitted only when the cache holds a
 * FileScanRecord whose filePath equals that path, and it uses the record's url and scanType.
 */
package com.uc.browser.download;

import android.os.AsyncTask;

import java.io.File;

import com.uc.util.assistant.ErrorReporter;
import com.uc.upload.FileUtil;
import com.uc.util.text.StringUtils2;

final class GroupMd5Task extends AsyncTask {
	final  DownloadController page;
	final  String path;
	private String md5;
	final long timeoutMillis;

	GroupMd5Task(DownloadController downloadcontroller, String s) {
		page = downloadcontroller;
		md5 = "";
		timeoutMillis = 45000L;
		path = s;
	}

	private Void computeMd5(String as[]) {
		// A null or empty argument array, or a null first path, skips hashing and leaves the hash
		// empty.
		if(as != null && as.length > 0 && as[0] != null)
			try {
				md5 = FileUtil.getFileMd5(new File(as[0]), timeoutMillis);
			}
			catch(Exception exception) {
				md5 = "";
				ErrorReporter.report();
			}
		else
			md5 = "";
		return null;
	}

	protected final Object doInBackground(Object aobj[]) {
		return computeMd5((String[]) aobj);
	}

	protected final void onPostExecute(Object obj) {
		FileScanRecord downloadsnapshot = null;
		super.onPostExecute((Void)obj);
		DownloadTaskCache md5cache = page.getSafeDownloadCache();
		// The cache key is the constructor's path, whatever file was hashed; an empty path or hash
		// stores nothing.
		if(!StringUtils2.isEmpty(path) && !StringUtils2.isEmpty(md5))
			md5cache.md5Cache.put(path, md5);
		String s = path;
		DownloadTaskCache downloadtaskcache = page.getSafeDownloadCache();
		if(!StringUtils2.isEmpty(s)) {
			int i = downloadtaskcache.scanRecords.size();
			// Takes the first snapshot whose filePath equals path. No match means no safe check.
			for(int j = 0; j < i; j++) {
				FileScanRecord candidate = (FileScanRecord)downloadtaskcache.scanRecords.get(j);
				if(candidate.filePath.equals(s)) {
					downloadsnapshot = candidate;
					break;
				}
			}
		}
		// A matching record is submitted even when the hash is empty.
		if(downloadsnapshot != null)
			DownloadController.submitFileScan(downloadsnapshot.filePath, downloadsnapshot.url, md5, downloadsnapshot.scanType);
	}


}
