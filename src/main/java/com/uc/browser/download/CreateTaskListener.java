package com.uc.browser.download;

/**
 * onCreateResult reports the creation outcome, and onTaskUpdated pairs the info with a task
 * record.
 */
public interface CreateTaskListener {
    void onCreateResult(DownloadInfo2 downloadInfo2, CreateTaskResult createTaskResult);

    void onTaskUpdated(DownloadInfo2 downloadInfo2, DownloadTaskData downloadTaskData);
}
