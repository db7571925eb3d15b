package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.INetworkStateListener.TrafficStat;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.traffic.TrafficStatsStore;

/**
 * Runnable that folds one traffic update into the TrafficStatsStore singleton when it runs.
 */
final class TrafficStatTask implements Runnable {
    final TrafficStat trafficStat;
    final long byteCount;
    final long dataLength;
    final NetworkStateListener owner;

    TrafficStatTask(NetworkStateListener listener, TrafficStat trafficStat, long byteCount, long dataLength) {
        this.owner = listener;
        this.trafficStat = trafficStat;
        this.byteCount = byteCount;
        this.dataLength = dataLength;
    }

    @Override
    public final void run() {
        TrafficStatsStore trafficStats = TrafficStatsStore.getInstance();
        TrafficStat trafficStat = this.trafficStat;
        long bytes = this.byteCount;
        long dataLength = this.dataLength;
        // If either count is negative, the whole update is dropped. Only WAP and proxy traffic are
        // counted; other stat types change nothing.
        if (bytes >= 0L && dataLength >= 0L) {
            if (trafficStat == TrafficStat.WAP_TRAFFIC || trafficStat == TrafficStat.PROXY_TRAFFIC) {
                // bytes feeds every traffic counter, and dataLength feeds every saved counter plus
                // pendingTraffic, before a single updateAndSave call.
                trafficStats.curTimeTraffic += bytes;
                trafficStats.curDayTraffic += bytes;
                trafficStats.curMonthTraffic += bytes;
                trafficStats.totalTraffic += bytes;
                trafficStats.curTimeSaved += dataLength;
                trafficStats.curDaySaved += dataLength;
                trafficStats.curMonthSaved += dataLength;
                trafficStats.totalSaved += dataLength;
                trafficStats.pendingTraffic += dataLength;
                trafficStats.updateAndSave();
                // The cast truncates to int, so a count above Integer.MAX_VALUE wraps in this
                // report while the long totals above stay exact.
                StatsModel.asyncAddTrafficStat("nhll", (int) bytes);
            }
        }
    }
}
