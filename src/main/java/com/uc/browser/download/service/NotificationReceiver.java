/*
 * Handles broadcasts from download notification buttons. It reads the task id and a button code
 * from the intent extras, then forgets, pauses, releases or launches that task through the
 * service.
 */
package com.uc.browser.download.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.uc.util.perf.PerfMonitor;

final class NotificationReceiver extends BroadcastReceiver
{
    final RemoteDownloadService service;

    NotificationReceiver(RemoteDownloadService service)
    {
        this.service = service;
    }

    NotificationReceiver(RemoteDownloadService service, byte unused)
    {
        this(service);
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        PerfMonitor.begin("c484");

        // A null intent does nothing.
        if (intent != null)
	{
            // A missing id arrives as -1 and is passed on unchanged.
            int id = intent.getIntExtra("download_notification_task_key_id", -1);
            // A missing button code is -1, which reaches default and takes no action.
            switch (intent.getIntExtra("download_notification_controlbutton_key_id", -1))
            {
		case 1002:
		    // forgetTask is skipped while closing, but the release runs in either case.
		    if (!this.service.closing)
			this.service.forgetTask(id);
                    RemoteDownloadService.releaseTask(this.service, id);
                    break;
		case 1003:
		    // The task is paused by id only; the notification is left as is.
		    this.service.pauseTask(id);
                    break;
		case 1032:
		    // The notification is cancelled before the launch. Case 1034 launches without
		    // cancelling.
		    this.service.notification.cancelNotification(id);
                    RemoteDownloadService.launchFromNotification(this.service, id, intent);
                    break;
		case 1033:
		    // Releases the task without forgetting it first, unlike case 1002.
		    RemoteDownloadService.releaseTask(this.service, id);
                    break;
		case 1034:
                    RemoteDownloadService.launchFromNotification(this.service, id, intent);
                    break;
		default:
		break;
            }
        }
        PerfMonitor.end("c484");
    }
}
