/*
 * Sends metric reads and resets to one of three stores, picked by a numeric strategy code. Two of
 * the stores are the static shared caches that every HashCache may copy its writes into. The third
 * is the HashCache instance passed to the constructor. For any code other than 4, 2 or 1, get
 * returns null and clear does nothing.
 */
package com.uc.net.cache;

public final class CacheDispatcher implements CacheAccess {
    /**
     * These two instances are the same objects that the HashCache constructor attaches, so
     * dispatcher reads see every copied write.
     */
    static CacheStrategy syncMapCache = new SynchronizedMapCache();
    static CacheStrategy nestedCache = new NestedCache();

    HashCache hashCache = null;

    public CacheDispatcher(HashCache hashCache) {
        this.hashCache = hashCache;
    }

    // strategy 4: shared flat map, 2: shared map per key, 1: the wrapped instance's own map
    @Override
    public final String get(int strategy, String ipAddress, MetricsType field) {
        String value = null;
        if (strategy == 4) {
            // The flat map ignores the address, so null is passed.
            value = syncMapCache.get(null, field);
        } else if (strategy == 2) {
            value = nestedCache.get(ipAddress, field);
        } else if (strategy == 1) {
            value = hashCache.lookup(field);
        }
        return value;
    }

    @Override
    public final void clear(int strategy, String ipAddress) {
        if (strategy == 4) {
            // This wipes every field in the shared flat map, whatever address is given.
            syncMapCache.clear(ipAddress);
        } else if (strategy == 2) {
            nestedCache.clear(ipAddress);
        } else if (strategy == 1) {
            hashCache.map.clear();
        }
    }

    public final String getMetricsValue(int strategy, String ipAddress, MetricsType field) {
        return get(strategy, ipAddress, field);
    }

    public final void resetMetrics(int strategy, String ipAddress) {
        clear(strategy, ipAddress);
    }
}
