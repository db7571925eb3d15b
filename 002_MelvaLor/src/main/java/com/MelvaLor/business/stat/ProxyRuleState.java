package com.MelvaLor.business.stat;

import android.os.SystemClock;

import com.MelvaLor.business.stat.core.model.CounterStat;

public final class ProxyRuleState {
    public CounterStat counterStat;
    public long lastTime;
    public int count;
    final ProxyRuleStat owner;

    ProxyRuleState(ProxyRuleStat ruleStat) {
        owner = ruleStat;
        counterStat = new CounterStat();
        lastTime = SystemClock.elapsedRealtime();
        count = 0;
    }
}
