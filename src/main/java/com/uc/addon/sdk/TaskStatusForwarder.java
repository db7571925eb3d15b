package com.uc.addon.sdk;

import com.uc.addon.sdk.remote.DownloadTask;
import com.uc.browser.download.CreateTaskListener;
import com.uc.browser.download.CreateTaskResult;
import com.uc.browser.download.DownloadRequestInfo;
import com.uc.browser.download.DownloadTaskData;

/**
 * Follows a download an add-on asked for: once the task exists its id is the add-on's, and each
 * change of the task goes to the status listener the add-on set for it.
 */
final class TaskStatusForwarder implements CreateTaskListener {
    final DownloadTaskBridgeImpl bridge;
    final DownloadTask task;

    TaskStatusForwarder(DownloadTaskBridgeImpl bridge, DownloadTask task) {
        this.bridge = bridge;
        this.task = task;
    }

    @Override
    public final void onCreateResult(DownloadRequestInfo info, CreateTaskResult result) {
    }

    @Override
    public final void onTaskUpdated(DownloadRequestInfo info, DownloadTaskData data) {
        if (data != null) {
            task.taskId = data.getInt("download_taskid");
            bridge.onTaskEvent(2, data);
        }
    }
}
