/*
 * Holds one task so that the controller's restartTask can be called on it later, each time this
 * runnable runs.
 */
package com.uc.browser.download;

final class TaskStartRunnable implements Runnable {
    final DownloadController owner;
    final DownloadTaskData task;
    
	TaskStartRunnable(DownloadController controller, DownloadTaskData task) {
		this.owner = controller;
		this.task = task;
    }

    @Override
    public final void run() {
        this.owner.restartTask(task);
    }
}
