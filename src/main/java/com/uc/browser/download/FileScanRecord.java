package com.uc.browser.download;

/**
 * A file scan waiting for its result: the task, the scan type, the file and its url.
 */
final class FileScanRecord {
	int taskId;
	int scanType;
	String filePath;
	String url;

	FileScanRecord() {
	}
}
