/*
 * One sampling step of the traffic loop, run through TaskScheduler by scheduleUpdate.
 */
package com.uc.browser.traffic;

import android.os.Message;

final class TrafficRefreshTask implements Runnable
{
    final TrafficStatsManager owner;
    final boolean forceFlush;
    
    TrafficRefreshTask(final TrafficStatsManager owner, final boolean forceFlush) {
        this.owner = owner;
        this.forceFlush = forceFlush;
    }
    
    @Override
    public final void run() {
        // When sampling is disabled, no follow-up message is sent, so the one-minute loop stops.
        if (this.owner.enabled) {
            final long totalBytes = TrafficStatsManager.getTotalUidBytes();
            // A zero baseline, as set by start, only records the counter. For example, readings of
            // 5000 and then 8000 bytes give a delta of 3000 on the second run.
            if (this.owner.lastTotalBytes != 0L) {
                final long delta = totalBytes - this.owner.lastTotalBytes;
                this.owner.unsavedBytes += delta;
                TrafficStatsManager.backupDatabase(this.owner);
                // Only positive deltas are recorded as traffic, but any delta counts toward the
                // backup threshold.
                if (delta > 0L) {
                    TrafficStatsManager.addTraffic(this.owner, delta, this.forceFlush);
                }
            }
            this.owner.lastTotalBytes = totalBytes;
            this.owner.handler.sendMessageDelayed(Message.obtain(this.owner.handler, 1000), 60000L);
        }
    }
    
}
