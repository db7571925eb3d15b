package com.uc.browser.traffic;

/**
 * Writes the whole stats object under "traffic"/"data", the same keys loadFromStorage reads back.
 */
final class WriteTask implements Runnable {
    final TrafficStats2 stats;

    WriteTask(TrafficStats2 stats2) {
        this.stats = stats2;
    }

    @Override
    public final void run() {
        this.stats.storage.write("traffic", "data", this.stats);
    }
}
