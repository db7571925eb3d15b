/*
 * Runnable queued by SharedDownloadTask.notifyReady. When run, it calls detach on the task, which
 * adds the observer if absent.
 */
package com.uc.browser.mediacache;

import com.uc.browser.download.api.DownloadObserver;

final class AddObserverTask implements Runnable {
	
	final SharedDownloadTask task;
	final DownloadObserver observer;

	AddObserverTask(final SharedDownloadTask task, final DownloadObserver observer) {
		this.task = task;
		this.observer = observer;
	}

	@Override
	public final void run() {
		task.detach(observer);
	}

}
