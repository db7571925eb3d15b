/*
 * A lazily created singleton that maps task ids to DownloadTaskEx objects, so repeated cacheTask
 * calls for one task reuse and refresh the same object and attach it to the data.
 */
package com.uc.browser.download;

import android.util.SparseArray;

public final class DownloadTaskExCache {
    private SparseArray taskMap = new SparseArray(8);
    private static DownloadTaskExCache instance;

    public static DownloadTaskExCache getInstance() {
        if (instance == null) {
            instance = new DownloadTaskExCache();
        }

        return instance;
    }

    public final void remove(int taskid) {
        taskMap.remove(taskid);
    }

    /**
     * A task seen for the first time gets a new object refreshed with true; a known task is
     * refreshed with false. After remove, the next call starts over with a new object.
     */
    public final void cacheTask(DownloadTaskData data) {
        DownloadTaskEx taskEx = (DownloadTaskEx) taskMap.get(data.getInt("download_taskid"));
        if (taskEx == null) {
            taskEx = new DownloadTaskEx();
            taskEx.refresh(data, true);
            this.taskMap.put(data.getInt("download_taskid"), taskEx);
        } else {
            taskEx.refresh(data, false);
        }

        data.setTaskEx(taskEx);
    }
}
