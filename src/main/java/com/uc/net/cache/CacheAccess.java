/*
 * Reads and clears cached metric values, selected by a cache type code and an address.
 */
package com.uc.net.cache;

public interface CacheAccess {
    String get(int cacheType, String ipAddress, MetricsType field);

    void clear(int cacheType, String ipAddress);
}
