package com.uc.browser.download;

/**
 * Resumes one task in the download service once its storage has been checked.
 */
final class ResumeTaskRunnable implements Runnable {
    final DownloadController controller;
    final int taskId;

    ResumeTaskRunnable(DownloadController controller, int taskId) {
        this.controller = controller;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        DownloadTaskManager.setTaskEnabled(this.taskId, true);
    }
}
