/*
 * Opens a file iterator for the owner's current path and kind. When a callback exists, it posts a
 * LoadCompleteTask to the owner's handler, so the result is delivered on that handler's thread.
 */
package com.uc.browser.filemanager.view;

import com.uc.browser.filecache.FileDataProvider;

import java.util.Iterator;

final class FileLoadRunnable implements Runnable {
    final FileBrowserView owner;
    final FileDataProvider loader;
    final ResultCallback callback;

    FileLoadRunnable(FileBrowserView owner, FileDataProvider loader, ResultCallback callback) {
        this.owner = owner;
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The iterator is opened even when no callback is set, and only whether it is empty is
        // passed on.
        Iterator iterator = loader.openIterator(owner.data.path, owner.data.kind, 101);
        if (callback != null) {
            owner.handler.post(new LoadCompleteTask(this, iterator));
        }
    }
}
