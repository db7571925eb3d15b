/*
 * Applies a yes/no outcome: true asks the manager to install the downloaded APK, and false cancels
 * all unfinished type-4 download tasks.
 */
package com.uc.browser.upgrade;

import com.uc.browser.download.service.DownloadTaskCenter;

final class DownloadResultRunnable implements Runnable {
    final boolean isSuccess;
    final ApkUpgradeManager manager;

    DownloadResultRunnable(ApkUpgradeManager installationManager, boolean z) {
        this.manager = installationManager;
        this.isSuccess = z;
    }

    @Override
    public final void run() {
        if (this.isSuccess) {
            this.manager.installDownloadedApk();
        } else {
            DownloadTaskCenter.getInstance().cancelUnfinishedTasks(4);
        }
    }
}
