package com.uc.browser.download;

/**
 * Plain holder for a task's status, progress, local path and temporary path.
 */
final class DownloadSnapshot {
	int status;
	int progress;
	String localPath;
	String tempPath;

	DownloadSnapshot() {
	}
}
