/*
 * Wraps a runnable so that it runs on a worker thread and its progress dialog is closed
 * afterwards. The constructor registers the task in the activity's activeTasks. run posts
 * DismissProgressRunnable to the handler when the work ends, and finishNow runs the same finish at
 * once.
 */
package com.uc.browser.skinmgmt;

import android.app.ProgressDialog;
import android.os.Handler;

final class MonitoredProgressTask extends ProgressCallbackAdapter
        implements Runnable {

    public MonitoredProgressTask(MonitoredActivity monitoredactivity,
            Runnable runnable,
            ProgressDialog progressdialog,
            Handler handler) {
        finishTask = new DismissProgressRunnable(this);
        activity = monitoredactivity;
        progressDialog = progressdialog;
        task = runnable;
        monitoredactivity = activity;
        // The contains check keeps the task from being listed twice.
        if (!monitoredactivity.activeTasks.contains(this)) {
            monitoredactivity.activeTasks.add(this);
        }
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            task.run();
        } finally {
            // Posting in finally closes the dialog and unregisters the task even when the work
            // throws.
            handler.post(finishTask);
        }
    }

    @Override
    public final void finishNow() {
        // Runs the finish on the caller's thread, then drops any copy already posted to the
        // handler.
        finishTask.run();
        handler.removeCallbacks(finishTask);
    }

    @Override
    public final void hideProgress() {
        progressDialog.hide();
    }

    @Override
    public final void showProgress() {
        progressDialog.show();
    }
    final MonitoredActivity activity;
    final ProgressDialog progressDialog;
    private final Runnable finishTask;
    private final Handler handler;
    private final Runnable task;
}
