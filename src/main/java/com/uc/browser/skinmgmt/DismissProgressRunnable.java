/*
 * Ends a MonitoredProgressTask by removing it from its activity's activeTasks and closing its
 * progress dialog.
 */
package com.uc.browser.skinmgmt;

final class DismissProgressRunnable implements Runnable {

    DismissProgressRunnable(MonitoredProgressTask monitoredprogresstask) {
        task = monitoredprogresstask;
    }

    @Override
    public final void run() {
        MonitoredActivity monitoredactivity = task.activity;
        MonitoredProgressTask monitoredprogresstask = task;
        monitoredactivity.activeTasks.remove(monitoredprogresstask);
        // Dismisses the dialog only while getWindow() still returns a window.
        if (task.progressDialog.getWindow() != null) {
            task.progressDialog.dismiss();
        }
    }
    final MonitoredProgressTask task;
}
