/*
 * Counter-based rule state owned by ProxyRuleStat; its save time is the construction time and its
 * count starts at zero.
 */
package com.MelvaLor.business.stat;

import android.os.SystemClock;

import com.MelvaLor.business.stat.core.model.CounterStat;

public final class ProxyRuleState {
    public CounterStat stat;
    public long lastSaveTime;
    public int count;
    final ProxyRuleStat owner;

    ProxyRuleState(ProxyRuleStat ruleStat) {
        owner = ruleStat;
        stat = new CounterStat();
        lastSaveTime = SystemClock.elapsedRealtime();
        count = 0;
    }
}
