/*
 * Runnable whose only action is to call StatsModelOffline.writeOfflineStasToModel when it runs.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.StatsModelOffline;

final class OfflineStatsTask implements Runnable {
    final WebWindowHost host;

    OfflineStatsTask(WebWindowHost webWindowHost) {
        this.host = webWindowHost;
    }

    @Override
    public final void run() {
        StatsModelOffline.writeOfflineStasToModel();
    }
}
