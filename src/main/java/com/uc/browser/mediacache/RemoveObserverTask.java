/*
 * Runnable queued by SharedDownloadTask.addConsumer. When run, it calls isSuspended on the task,
 * which removes the observer if present.
 */
package com.uc.browser.mediacache;

import com.uc.browser.download.api.DownloadObserver;

final class RemoveObserverTask implements Runnable {

	
    final SharedDownloadTask task;
	final DownloadObserver observer;

	RemoveObserverTask(final SharedDownloadTask task, final DownloadObserver observer) {
		this.task = task;
		this.observer = observer;
	}

	@Override
	public final void run() {
		task.isSuspended(observer);
	}

}
