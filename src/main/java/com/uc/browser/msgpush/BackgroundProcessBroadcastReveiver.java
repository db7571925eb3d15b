/*
 * Broadcast receiver that starts the background message service in the app's own package when
 * connectivity or charger state changes. Packages matched by the prefix check are excluded. The
 * whole handling sits between two PerfMonitor calls under one key.
 */
package com.uc.browser.msgpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.perf.PerfMonitor;

public class BackgroundProcessBroadcastReveiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            PerfMonitor.stop("c488");
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()) || "android.intent.action.ACTION_POWER_CONNECTED".equals(intent.getAction()) || "android.intent.action.ACTION_POWER_DISCONNECTED".equals(intent.getAction())) {
                if (context != null && !AppEnvironment.isIntlApp(context)) {
                    try {
                        Intent service = new Intent(context, RemoteBackgroundProcess.class);
                        // Any Throwable from starting the service is reported and swallowed, so
                        // onReceive returns normally.
                        service.setPackage(context.getPackageName());
                        context.startService(service);
                    } catch (Throwable th) {
                        ErrorReporter.reportError();
                    }
                }
            }
            PerfMonitor.recordValue("c488");
        }
    }
}
