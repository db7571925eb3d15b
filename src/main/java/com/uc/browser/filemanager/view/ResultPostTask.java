/*
 * Delivers a RootLoadTask's list through the view's handler: it replaces owner.items, then runs
 * the task's callback if one was given.
 */
package com.uc.browser.filemanager.view;

import java.util.List;

final class ResultPostTask implements Runnable {
    final RootLoadTask task;
    final List files;

    ResultPostTask(RootLoadTask task, List temp) {
        this.task = task;
        this.files = temp;
    }

    @Override
    public final void run() {
        task.owner.items = files;
        if (task.callback != null) {
            task.callback.run();
        }
    }
}
