/*
 * Keeps one flat map of metric values keyed only by field and ignores the address argument, so
 * writes from all addresses add up together. Each operation locks the map, which keeps increment
 * and add as single read-modify-write steps.
 */
package com.uc.net.cache;

import java.util.HashMap;
import com.uc.net.util.TextUtil;

final class SynchronizedMapCache extends CacheStrategy {
    private final HashMap map = new HashMap();

    public SynchronizedMapCache() {}

    @Override
    public final void increment(String ipAddress, MetricsType field) {
        synchronized (map) {
            long l = TextUtil.parseLong((String) map.get(field)) + 1L;
            map.put(field, String.valueOf(l));
        }
    }

    @Override
    public final void add(String ipAddress, MetricsType field, long value) {
        synchronized (map) {
            // For example, a stored "100" plus 20 is written back as "120".
            long l = TextUtil.parseLong((String) map.get(field)) + value;
            map.put(field, String.valueOf(l));
        }
    }

    @Override
    public final void put(String ipAddress, MetricsType field, String value) {
        synchronized (map) {
            map.put(field, value);
        }
    }

    @Override
    public final void clear(String ipAddress) {
        synchronized (map) {
            // Removes the fields of every address, because the map has no address level.
            map.clear();
        }
    }

    @Override
    public final String get(String ipAddress, MetricsType field) {
        synchronized (map) {
            return (String) map.get(field);
        }
    }
}
