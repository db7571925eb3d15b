/*
 * Keeps one key's metrics as decimal strings in its own map and copies every count, sum or value
 * write into the shared caches chosen at construction. The public incrementCount, addAmount and
 * putValue first update the local map. They then pass the same change to each attached store,
 * under this instance's key. The local map is what CacheDispatcher reads and clears for strategy
 * 1.
 */
package com.uc.net.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import com.uc.net.util.TextUtil;

public final class HashCache extends CacheStrategy {
    HashMap map = new HashMap();
    /**
     * Holds the stores picked by the constructor; each write is replayed into them in the order
     * they were added.
     */
    private List strategies = new ArrayList();
    private String key;

    public HashCache(String key) {
        this.key = key;
        // flag bit 2 mirrors updates into the per-key cache, bit 4 into the shared flat cache
        int flags = CacheConfig.getFlags();
        // With flags 3, 3&2 is 2, so the nested cache is attached, and 3&4 is 0, so the flat map
        // is not.
        if ((flags & 2) > 0) {
            addStrategy(CacheDispatcher.nestedCache);
        }
        if ((flags & 4) > 0) {
            addStrategy(CacheDispatcher.syncMapCache);
        }
    }

    private void addStrategy(CacheStore store) {
        if (store != null) {
            strategies.add(store);
        }
    }

    public final void incrementCount(MetricsType field) {
        // The local map ignores the address, so null is passed; the shared stores get this
        // instance's key instead.
        increment(null, field);
        Iterator iterator = strategies.iterator();
        while (iterator.hasNext()) {
            CacheStore store = (CacheStore) iterator.next();
            if (store != null) {
                store.increment(key, field);
            }
        }
    }

    public final void addAmount(MetricsType field, long value) {
        add(null, field, value);
        Iterator iterator = strategies.iterator();
        while (iterator.hasNext()) {
            CacheStore store = (CacheStore) iterator.next();
            if (store != null) {
                store.add(key, field, value);
            }
        }
    }

    public final void putValue(MetricsType field, String value) {
        put(null, field, value);
        Iterator iterator = strategies.iterator();
        while (iterator.hasNext()) {
            CacheStore store = (CacheStore) iterator.next();
            if (store != null) {
                store.put(key, field, value);
            }
        }
    }

    public final String lookup(MetricsType field) {
        return (String) map.get(field);
    }

    @Override
    public final String get(String ipAddress, MetricsType field) {
        return lookup(field);
    }

    @Override
    public final void clear(String ipAddress) {
        map.clear();
    }

    @Override
    public final void increment(String ipAddress, MetricsType field) {
        // Reads the stored string, parses it, adds one and writes the result back as text, so "41"
        // becomes "42".
        long l = TextUtil.parseLong((String) map.get(field)) + 1L;
        map.put(field, String.valueOf(l));
    }

    @Override
    public final void add(String ipAddress, MetricsType field, long value) {
        long l = TextUtil.parseLong((String) map.get(field)) + value;
        map.put(field, String.valueOf(l));
    }

    @Override
    public final void put(String ipAddress, MetricsType field, String value) {
        map.put(field, value);
    }
}
