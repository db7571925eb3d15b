/*
 * On a system shutdown broadcast it logs to the web core if that is loaded, clears the stats crash
 * flags and sets the controller's visible field. It also saves a usage stat when the persisted
 * flag is set. A performance probe wraps the handling of every broadcast.
 */
package com.uc.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.AppFlags;
import com.uc.util.perf.PerfMonitor;

/** 监听系统关机事件, 设定关机标志 */
final class ShutdownReceiver extends BroadcastReceiver {
    final ReceiverRegistry owner;

    ShutdownReceiver(ReceiverRegistry owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        PerfMonitor.stop("c4814");
        String action = intent.getAction();
        if ("android.intent.action.ACTION_SHUTDOWN".equals(action)) {
            // getWebKit returns null until the core is loaded, so the log call is guarded by the
            // same flag.
            if (AppFlags.coreLoaded) {
                WebKitProvider.getWebKit().extraLog("======= ACTION_SHUTDOWN =====");
            }
            StatsModel.resetCrashFlags();
            boolean usageStatistics = SettingFlags.getFlag("E22B69B8916227BEB262B29C0458F581");
            BrowserController.getInstance().visible = true;
            if (usageStatistics) {
                StatsModel.addCustomStats("st_01");
                StatsModel.saveData();
            }
        }
        PerfMonitor.recordValue("c4814");
    }
}
