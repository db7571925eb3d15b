/*
 * Replaces any existing type-4 download with a new task for the given URL. It deletes the old
 * tasks and the old APK, creates a task in the manager's download directory, attaches the full
 * URL, safe URL, expected full size and download mode as extras, and saves it.
 */
package com.uc.browser.upgrade;

import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.service.DownloadTaskCenter;

final class CreateDownloadTaskRunnable implements Runnable {
    /**
     * These two are set only by direct field assignment, since the constructor leaves them null.
     */
    String downloadMode;
    String fullSize;
    final ApkUpgradeManager manager;
    private String url;
    private String fullUrl;
    private String safeDownloadUrl;

    public CreateDownloadTaskRunnable(ApkUpgradeManager installationManager, String url, String fullUrl, String safeDownloadUrl) {
        this.manager = installationManager;
        this.url = url;
        this.fullUrl = fullUrl;
        this.safeDownloadUrl = safeDownloadUrl;
    }

    @Override
    public final void run() {
        DownloadTaskCenter.getInstance().deleteTasks(4);
        ApkUpgradeManager.deleteOldApk();
        DownloadTaskData createTask = DownloadTaskCenter.getInstance().createTask(this.url, ApkUpgradeManager.getDownloadDir());
        if (createTask != null) {
            createTask.setExtra("full_url", this.fullUrl);
            createTask.setExtra("safe_download_url", this.safeDownloadUrl);
            createTask.setExtra("full_size", this.fullSize);
            createTask.setExtra("download_mode", this.downloadMode);
        }
        DownloadTaskCenter.getInstance().saveTask(createTask, false);
    }
}
