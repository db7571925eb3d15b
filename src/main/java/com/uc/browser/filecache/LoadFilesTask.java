/*
 * Lists a directory on a background thread and hands the result to the handler, so the flat-list
 * model is replaced only on the handler's thread.
 */
package com.uc.browser.filecache;

import com.uc.browser.filebrowser.NameFilter;

import java.util.List;

final class LoadFilesTask implements Runnable {
    final FileCacheManager manager;
    final String path;
    final NameFilter filter;
    
    LoadFilesTask(FileCacheManager manager, String path, NameFilter filter) {
        this.manager = manager;
        this.path = path;
        this.filter = filter;
    }
    
    @Override
    public final void run() {
        List nodes = manager.utils.listEntries(path, filter);
        manager.handler.post(new NotifyLoadedTask(this, nodes));
    }
}
