/*
 * Holds tasks that are waiting for a done report and posts SyncTask to the main looper as soon as
 * it is constructed; SyncTask then reposts itself every second.
 */
package com.uc.browser.download.service;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.uc.framework.NamedHandler;

public final class TaskSyncer
{
    public final RemoteDownloadService service;

    // Runs on the main looper
    Handler handler = null;

    /**
     * Keyed by task id, with the task data saved when the task was queued; SyncTask reads and
     * clears it.
     */
    public SparseArray pendingTasks = new SparseArray();

    Runnable syncTask = new SyncTask(this);

    public TaskSyncer(RemoteDownloadService service)
    {
	this.service = service;

        handler = new NamedHandler(getClass().getName() + "126", Looper.getMainLooper());

        handler.post(this.syncTask);
    }
}
