package com.uc.browser.download;

/**
 * Deletes the unsafe task and its file first, then adds the safe task in its place.
 */
final class CleanupUnsafeTaskRunnable2 implements Runnable {
    final IncrementUpgradeHandler owner;
    final DownloadTaskData safeTask;
    final DownloadTaskData unsafeTask;

    CleanupUnsafeTaskRunnable2(IncrementUpgradeHandler handler, DownloadTaskData unsafeTask, DownloadTaskData safeTask) {
        this.owner = handler;
        this.unsafeTask = unsafeTask;
        this.safeTask = safeTask;
    }

    @Override
    public final void run() {
        IncrementUpgradeHandler.deleteUnsafeTask(this.unsafeTask);
        DownloadTaskManager.addTask(this.safeTask, true, true);
    }
}
