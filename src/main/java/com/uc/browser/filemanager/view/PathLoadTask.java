/*
 * Looks up one file through FileCacheManager and turns the first result's path into a file-scheme
 * URI. It records that URI in the adapter's pathMap, then posts a PathDeliverTask so the callback
 * receives it through the adapter's handler.
 */
package com.uc.browser.filemanager.view;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.uc.browser.filecache.FileCacheManager;
import com.uc.browser.filemanager.model.FileItem;

import java.util.Iterator;

final class PathLoadTask
    implements Runnable
{

    final ImageFolderAdapter adapter;
    final String fileName;
    final PathLoadListener callback;

    PathLoadTask(ImageFolderAdapter adapter, String fileName, PathLoadListener callback)
    {
        this.adapter = adapter;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        Iterator iterator = FileCacheManager.getInstance().openIterator(fileName, 4, 101);
        // With no result nothing is stored and the callback is not called.
        if (iterator.hasNext())
        {
            FileItem file = (FileItem)iterator.next();
            String path = ImageDownloader.Scheme.FILE.wrap(file.path);
            synchronized (adapter.pathMap)
            {
                // Stored before delivery so later getCachedPath calls for this path skip the
                // lookup.
                adapter.pathMap.put(fileName, path);
            }
            adapter.handler.post(new PathDeliverTask(this, path));
        }
    }
}
