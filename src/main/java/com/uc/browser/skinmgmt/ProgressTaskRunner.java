/*
 * Shows a progress dialog, then runs the runnable on a new worker thread named "CropImage" through
 * MonitoredProgressTask.
 */
package com.uc.browser.skinmgmt;

import android.app.ProgressDialog;
import android.os.Handler;

public final class ProgressTaskRunner
{

    public static void runWithProgress(MonitoredActivity monitoredactivity, String s, Runnable runnable, Handler handler)
    {
        // The flags make the dialog indeterminate and not cancelable, so the user cannot dismiss
        // it while the work runs.
        ProgressDialog dialog = ProgressDialog.show(monitoredactivity, null, s, true, false);
        Thread thread = new Thread(new MonitoredProgressTask(monitoredactivity, runnable, dialog, handler), "CropImage");
        // Priority 3 is below Thread.NORM_PRIORITY, which is 5.
        thread.setPriority(3);
        thread.start();
    }
}
