/*
 * Counts error keys from NetErrorReporter in a CounterStat and flushes it once enough records
 * accumulate.
 */
package com.MelvaLor.Network;

import com.MelvaLor.business.stat.core.model.CounterStat;

final class StatBatcher {
    final NetErrorReporter owner;
    private CounterStat counter;
    /**
     * Records since the last flush, counted per call rather than per distinct key.
     */
    private int count;

    StatBatcher(NetErrorReporter owner) {
        this.owner = owner;
        this.counter = new CounterStat();
        this.count = 0;
    }

    public final synchronized void record(String itemId) {
        this.counter.increment(itemId);
        this.count++;
        // Flush after every 300 recorded items
        if (this.count >= 300) {
            this.counter.flush();
            this.count = 0;
        }
    }
}
