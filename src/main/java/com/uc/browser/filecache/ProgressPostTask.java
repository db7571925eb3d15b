/*
 * CategoryAddTask posts this to the mainHandler; it calls the controller fileFilter's onStart once
 * per written entry.
 */
package com.uc.browser.filecache;

final class ProgressPostTask implements Runnable {
    ProgressPostTask(CategoryAddTask task) {
        super();
        $task = task;
    }

    final CategoryAddTask $task;

    @Override
    public final void run() {
        this.$task.controller.fileFilter.onStart();
    }
}
