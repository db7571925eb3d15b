package com.uc.browser.addon.recommend;

import com.uc.browser.download.DownloadTaskData;

/**
 * A silent download of a recommended add-on's package: SilentDownloadManager tags the task with
 * the add-on's id and its creation time. A task older than a week has timed out.
 */
final class SilentDownloadTask {
    static final long EXPIRE_MILLIS = 7L * 24 * 3600 * 1000;

    final DownloadTaskData taskData;
    String addonId;
    long createTime;

    SilentDownloadTask(DownloadTaskData taskData) {
        this.taskData = taskData;
    }

    /** Reads the tags from the task's extras. */
    final void load() {
        addonId = taskData.getExtra("silent_download_addon_id");
        createTime = parseTime(taskData);
    }

    final boolean isExpired() {
        return Math.abs(System.currentTimeMillis() - createTime) > EXPIRE_MILLIS;
    }

    static long parseTime(DownloadTaskData data) {
        try {
            return Long.parseLong(data.getExtra("silent_download_addon_create"));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
