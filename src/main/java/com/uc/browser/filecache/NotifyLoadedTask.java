/*
 * Runs on the handler thread: it stores the listed entries, which may be null, as the flat list
 * and makes that model's listeners reload.
 */
package com.uc.browser.filecache;

import java.util.List;

final class NotifyLoadedTask implements Runnable {
    final LoadFilesTask task;
    final List nodes;
    
    NotifyLoadedTask(LoadFilesTask task, List nodes) {
        this.task = task;
        this.nodes = nodes;
    }
    
    @Override
    public final void run() {
        task.manager.cache.nodes = nodes;
        task.manager.notifyListeners(100);
    }
}
