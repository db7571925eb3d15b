/*
 * Lazily creates one shared holder with a public CounterStat and a pending counter. getInstance is
 * synchronized, so concurrent first calls receive the same object.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.model.CounterStat;

public final class CoreStatHolder {
    private static CoreStatHolder instance = null;

    public CounterStat cacheStat = new CounterStat();
    public int pendingCount = 0;
    private CoreStatHolder() {

    }

    public synchronized static CoreStatHolder getInstance() {
        if (instance == null)
            instance = new CoreStatHolder();
        return instance;
    }
}
