/*
 * Runs once a second on TaskSyncer's handler. For each pending task it compares the state stored
 * now with the state saved when the task was queued, reports a done event only if they match, and
 * then empties the queue.
 */
package com.uc.browser.download.service;

import com.uc.browser.download.DownloadTaskExCache;
import com.uc.browser.download.DownloadTaskData;

final class SyncTask implements Runnable
{
    final TaskSyncer syncer;

    SyncTask(TaskSyncer syncer)
    {
        this.syncer = syncer;
    }

    @Override
    public final void run()
    {
        if (this.syncer.pendingTasks.size() != 0)
	{
            DownloadTaskExCache cache = DownloadTaskExCache.getInstance();
	    int i;
	    int j;
	    DownloadTaskData currentTask;
	    DownloadTaskData pendingTask;
            for (j = 0; j < syncer.pendingTasks.size(); j = i + 1)
	    {
		i = j;
		// The SparseArray key is used as the task id for the data-store lookup; the stored value
		// is the snapshot saved when the task was queued.
		DownloadTaskData task = RemoteDownloadService.getDataStore(syncer.service).getTask(syncer.pendingTasks.keyAt(i));
		currentTask = task;
		pendingTask = (DownloadTaskData)syncer.pendingTasks.get(syncer.pendingTasks.keyAt(i));
		// Only report tasks whose state did not change meanwhile
		if (currentTask.getInt("download_state") == pendingTask.getInt("download_state"))
		{
		    if (cache != null)
			cache.cacheTask(currentTask);
		    RemoteDownloadService.sendTaskDone(this.syncer.service, currentTask);
                }
		else
		{
		    if (cache != null)
			cache.remove(syncer.pendingTasks.keyAt(i));
                }
            }
            // All pending entries are cleared after the pass, whether or not they were reported.
            syncer.pendingTasks.clear();
        }
        // Reposted unconditionally, so the check keeps polling every 1000 ms even when nothing is
        // pending.
        syncer.handler.postDelayed(syncer.syncTask, 1000L);
    }
}
