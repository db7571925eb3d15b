/*
 * Clears the foreground flag when a particular package is removed, then forwards every received
 * intent to BrowserController. A performance probe wraps the whole handling.
 */
package com.uc.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.uc.util.perf.PerfMonitor;

/** 定义安装包删除接收者 */
final class PackageRemovedReceiver extends BroadcastReceiver {
    final ReceiverRegistry owner;

    PackageRemovedReceiver(ReceiverRegistry owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        PerfMonitor.stop("c4813");
        String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            String dataString = intent.getDataString();
            // The match is a substring test on the intent's data URI, so longer package names that
            // contain the fixed name also match.
            if (dataString != null && dataString.contains("com.qvod.player")) {
                LaunchState.setActive(false);
            }
        }
        BrowserController.getInstance();
        BrowserController.broadcastIntent(intent);
        PerfMonitor.recordValue("c4813");
    }
}
