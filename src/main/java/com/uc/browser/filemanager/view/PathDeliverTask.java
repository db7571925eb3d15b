/*
 * Hands a resolved URI to the callback of the PathLoadTask that produced it; PathLoadTask posts it
 * through the adapter's handler, and a null callback is skipped.
 */
package com.uc.browser.filemanager.view;

final class PathDeliverTask
    implements Runnable
{

    final PathLoadTask task;
    final String path;

    PathDeliverTask(PathLoadTask task, String path)
    {
        this.task = task;
        this.path = path;
    }

    @Override
    public final void run()
    {
        if (task.callback != null)
        {
            task.callback.onPathLoaded(task.fileName, path);
        }
    }
}
