/*
 * FileAddTask posts this to the scanner's handler; it calls the listener's onStart once per
 * written entry.
 */
package com.uc.browser.filecache;

final class ProgressNotifyTask implements Runnable {
    ProgressNotifyTask(FileAddTask task) {
        super();
        $task = task;
    }

    final FileAddTask $task;

    @Override
    public final void run() {
        this.$task.$filter.scanner.listener.onStart();
    }
}
