package com.uc.browser.addon.recommend;

import com.uc.browser.download.DownloadTaskData;

import java.util.List;

/**
 * Runs when the automatic download of recommended add-ons is switched: switched off, the silent
 * downloads waiting or done are removed with their files.
 */
final class SilentDownloadCleanupTask implements Runnable {
    final SilentDownloadManager manager;
    final boolean enabled;

    SilentDownloadCleanupTask(SilentDownloadManager manager, boolean enabled) {
        this.manager = manager;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        if (enabled) {
            return;
        }
        List tasks = SilentDownloadManager.getAllDownloadTasks();
        for (Object task : tasks) {
            SilentDownloadManager.removeTask((DownloadTaskData) task);
        }
    }
}
