package com.uc.browser.upgrade;

import com.uc.browser.download.service.DownloadTaskCenter;

final class DownloadResultRunnable implements Runnable {
    final boolean isSuccess;
    final UpgradeManager manager;

    DownloadResultRunnable(UpgradeManager installationManager, boolean z) {
        this.manager = installationManager;
        this.isSuccess = z;
    }

    @Override
    public final void run() {
        if (this.isSuccess) {
            this.manager.startDownload();
        } else {
            DownloadTaskCenter.getInstance().cancelUnfinishedTasks(4);
        }
    }
}
