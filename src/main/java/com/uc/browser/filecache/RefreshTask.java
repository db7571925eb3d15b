/*
 * Makes the tree-model listeners reload on whichever thread runs this task.
 */
package com.uc.browser.filecache;

public final class RefreshTask implements Runnable {
    final FileCacheManager manager;
    
    public RefreshTask(FileCacheManager manager) {
        this.manager = manager;
    }
    
    @Override
    public final void run() {
        manager.notifyListeners(101);
    }
}
