/*
 * Callback that reports how a download request's task creation ended and when that task later
 * changes.
 */
package com.uc.browser.download;

public interface CreateTaskListener {
    void onCreateResult(DownloadRequestInfo downloadRequestInfo, CreateTaskResult createTaskResult);

    void onTaskUpdated(DownloadRequestInfo downloadRequestInfo, DownloadTaskData downloadTaskData);
}
