package com.uc.browser.filecache;


/** Posted after files were deleted: tells the file tree's listeners to reload. */
public final class NotifyChangedTask implements Runnable {
    final FileCacheManager manager;

    public NotifyChangedTask(FileCacheManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.notifyListeners(101);
    }
}
