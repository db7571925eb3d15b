/*
 * Holds the proxy error stat with fields "ht", "rt" and "ec", plus a count starting at zero and a
 * save time set at construction. It is owned by ProxyRuleStat.
 */
package com.MelvaLor.business.stat;

import android.os.SystemClock;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;

public final class ProxyErrorState {
    public StatEventFactory stat;
    public long lastSaveTime;
    public int count;
    final ProxyRuleStat owner;

    ProxyErrorState(ProxyRuleStat ruleStat) {
        owner = ruleStat;
        stat = new StatEventFactory(StatCategory.CORE_STAT, "u3jz_proxyerr", "ht", "rt", "ec");
        lastSaveTime = SystemClock.elapsedRealtime();
        count = 0;
    }
}
