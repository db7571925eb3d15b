/*
 * Unpauses each listed task on DownloadServiceManager in list order, calling setTaskPaused(id,
 * false) once per id.
 */
package com.uc.browser.download.service;

import java.util.Iterator;
import java.util.List;

final class TaskIdsRunnable implements Runnable
{
    /**
     * Held by reference, so changes made to the list before run() are seen.
     */
    final List<Integer> taskIds;
    final DownloadServiceManager controller;

    TaskIdsRunnable(DownloadServiceManager controller, List<Integer> uids)
    {
        this.controller = controller;
        this.taskIds = uids;
    }

    @Override
    public final void run()
    {
	Iterator it = taskIds.iterator();
        Integer uid = null;

	while (it.hasNext())
        {
	    uid = (Integer) it.next();
	    controller.setTaskPaused(uid.intValue(), false);
	}
    }
}
