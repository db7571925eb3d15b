package com.MelvaLor.Network;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatGroup;

/** Sums traffic values by key until NetTrafficManager flushes them (every 30th record). */
final class StatFlushCounter {
    final NetTrafficManager trafficManager;
    final StatGroup statGroup = new StatGroup(StatCategory.CORE_STAT, "u3jz_nts");
    int count;

    StatFlushCounter(NetTrafficManager trafficManager) {
        this.trafficManager = trafficManager;
    }

    final synchronized void record(String key, long value) {
        if (key == null || key.length() == 0) {
            return;
        }
        StatGroup one = new StatGroup(null, null);
        one.putLong(key, value);
        this.statGroup.merge(one);
    }
}
