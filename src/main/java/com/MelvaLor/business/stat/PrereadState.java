/*
 * Holds a preread counter's state: a fresh CounterStat, its owning PrereadStat, a zero count and a
 * starting save time.
 */
package com.MelvaLor.business.stat;

import android.os.SystemClock;

import com.MelvaLor.business.stat.core.model.CounterStat;

public final class PrereadState {
    public CounterStat stat;
    public long lastSaveTime;
    public int count;
    final PrereadStat owner;

    PrereadState(PrereadStat stat) {
        owner = stat;
        this.stat = new CounterStat();
        // Boot-relative monotonic clock, so any comparison with lastSaveTime must also use
        // SystemClock.elapsedRealtime.
        lastSaveTime = SystemClock.elapsedRealtime();
        count = 0;
    }
}
