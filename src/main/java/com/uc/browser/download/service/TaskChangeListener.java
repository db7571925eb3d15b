/*
 * Callbacks for changes to the set of download tasks: a bulk load, an addition, a change, an
 * update with a result flag, and a removal by id.
 */
package com.uc.browser.download.service;

import com.uc.browser.download.DownloadTaskData;

import java.util.Hashtable;

public abstract interface TaskChangeListener
{
    public abstract void onTasksLoaded(Hashtable hash);

    public abstract void onTaskAdded(DownloadTaskData task);

    public abstract void onTaskChanged(DownloadTaskData task);

    public abstract void onTaskUpdated(DownloadTaskData task, boolean result);

    public abstract void onTaskRemoved(int id);
}
