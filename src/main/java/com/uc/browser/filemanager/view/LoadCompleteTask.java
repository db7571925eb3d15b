/*
 * Runs on the owner's handler and tells the load callback whether the iterator yields at least one
 * element; hasNext consumes no element.
 */
package com.uc.browser.filemanager.view;

import java.util.Iterator;

final class LoadCompleteTask implements Runnable {
    final FileLoadRunnable loadTask;
    final Iterator iterator;

    LoadCompleteTask(FileLoadRunnable fileLoadRunnable, Iterator it) {
        this.loadTask = fileLoadRunnable;
        this.iterator = it;
    }

    @Override
    public final void run() {
        this.loadTask.callback.onResult(this.iterator.hasNext());
    }
}
