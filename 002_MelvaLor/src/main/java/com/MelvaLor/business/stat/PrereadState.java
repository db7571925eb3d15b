package com.MelvaLor.business.stat;

import android.os.SystemClock;

import com.MelvaLor.business.stat.core.model.CounterStat;

public final class PrereadState {
    public CounterStat counterStat;
    public long lastTime;
    public int count;
    final PrereadStat owner;

    PrereadState(PrereadStat stat) {
        owner = stat;
        counterStat = new CounterStat();
        lastTime = SystemClock.elapsedRealtime();
        count = 0;
    }
}
