/*
 * Runnable that writes the given TrafficStatsStore through its storage under "traffic" and "data".
 */
package com.uc.browser.traffic;

final class WriteTask implements Runnable {
    final TrafficStatsStore stats;

    WriteTask(TrafficStatsStore stats2) {
        this.stats = stats2;
    }

    @Override
    public final void run() {
        this.stats.storage.write("traffic", "data", this.stats);
    }
}
