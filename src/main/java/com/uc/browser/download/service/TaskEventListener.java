/*
 * Callbacks for progress on one task and for typed events carrying any object.
 */
package com.uc.browser.download.service;

import com.uc.browser.download.DownloadTaskData;

public abstract interface TaskEventListener
{
    public abstract void onTaskProgress(int type, int taskid, DownloadTaskData task);

    public abstract void onTaskEvent(int type, Object object);
}
