/*
 * Posted by UpdateFileTask so that tree listeners reload on the handler thread.
 */
package com.uc.browser.filecache;

final class NotifyUpdatedTask implements Runnable {
    final UpdateFileTask task;
    
    NotifyUpdatedTask(UpdateFileTask task) {
        this.task = task;
    }
    
    @Override
    public final void run() {
        task.manager.notifyListeners(101);
    }
}
