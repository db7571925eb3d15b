package com.uc.browser.download.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.uc.util.perf.PerfMonitor;

final class NotificationReceiver extends BroadcastReceiver
{
    final RemoteDownloadService service;

    private NotificationReceiver(RemoteDownloadService service)
    {
        this.service = service;
    }

    /**
     * The byte argument only selects this constructor; its value is ignored.
     */
    NotificationReceiver(RemoteDownloadService service, byte unused)
    {
        this(service);
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        PerfMonitor.begin("c484");

        if (intent != null)
	{
            // Both extras default to -1, so an intent with no button id does nothing. One with no
            // task id passes -1 on.
            int id = intent.getIntExtra("download_notification_task_key_id", -1);
            switch (intent.getIntExtra("download_notification_controlbutton_key_id", -1))
            {
		case 1002:
		    // forgetTask is skipped while closing, but access$4200 runs in either case.
		    if (!this.service.closing)
			this.service.forgetTask(id);
                    RemoteDownloadService.access$4200(this.service, id);
                    break;
		case 1003:
		    this.service.pauseTask(id);
                    break;
		case 1032:
		    // The notification is cancelled before access$3000. Case 1034 runs access$3000 without
		    // cancelling.
		    this.service.notification.cancelNotification(id);
                    RemoteDownloadService.access$3000(this.service, id, intent);
                    break;
		case 1033:
		    RemoteDownloadService.access$4200(this.service, id);
                    break;
		case 1034:
                    RemoteDownloadService.access$3000(this.service, id, intent);
                    break;
		default:
		break;
            }
        }
        PerfMonitor.end("c484");
    }
}
