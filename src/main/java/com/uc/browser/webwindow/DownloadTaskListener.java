/*
 * Receives the result of creating a download task. Each callback builds a status text from the
 * request URL, the task id or the failure result, and that text is then dropped.
 */
package com.uc.browser.webwindow;

import com.uc.browser.download.CreateTaskListener;
import com.uc.browser.download.CreateTaskResult;
import com.uc.browser.download.DownloadRequestInfo;
import com.uc.browser.download.DownloadTaskData;

/**
 * Callbacks for the outcome of creating a download task. Neither callback changes any field or
 * setting.
 */
final class DownloadTaskListener implements CreateTaskListener {
    final WebWindowHost host;

    DownloadTaskListener(WebWindowHost webWindowHost) {
        this.host = webWindowHost;
    }

    @Override
    public final void onTaskUpdated(DownloadRequestInfo downloadInfo, DownloadTaskData downloadTaskData) {
        new StringBuilder("create task success ").append(downloadInfo.url);
        // The task id is read only when task data is supplied, so null data skips the second text.
        if (downloadTaskData != null) {
            new StringBuilder("create task success ").append(downloadTaskData.getInt("download_taskid"));
        }

    }

    @Override
    public final void onCreateResult(DownloadRequestInfo downloadInfo, CreateTaskResult createTaskResult) {
        // Appending an object uses its string form, so a null result appends "null".
        new StringBuilder("create task fail ").append(createTaskResult);
    }
}
