/*
 * Counts back-forward cache accesses in one shared counter under short alias names. Every
 * twenty-first access, it reports the counter's data string and starts over.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.model.CounterStat;

import java.util.HashMap;

public final class BackForwardCacheStat {
    private static BackForwardCacheStat instance = null;
    private static final HashMap keyAliases = new BfKeyMap();
    private int accessCount = 0;
    private CounterStat counter = new CounterStat();

    private BackForwardCacheStat() {
    }

    public static BackForwardCacheStat getInstance() {
        if (instance == null) {
            instance = new BackForwardCacheStat();
        }
        return instance;
    }

    public final void recordAccess(String key) {
        // Keys are translated through BfKeyMap before counting; a key missing from that table
        // looks up as null.
        counter.add((String)keyAliases.get(key), 1);
        accessCount++;
        // Fires on the 21st call since the last report; calls 1 to 20 only add to the counter.
        if (accessCount > 20) {
            String data = counter.toDataString();
            counter.clear();
            // Commas become colons and pipes become semicolons before the data is reported.
            StatReporter.report(data.replace(',', ':').replace('|', ';'), "core_cache_opt");
            accessCount = 0;
        }
        new StringBuilder("BackForwardAccessNetwork: key=").append(key).append(", value=1");
    }
}
