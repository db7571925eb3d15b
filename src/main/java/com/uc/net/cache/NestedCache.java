/*
 * Keeps metric values per address in a two-level map, with the address first and the field second,
 * stored as decimal strings. Every read and write locks the map. This means a read-modify-write
 * such as increment finishes before another thread touches any address.
 */
package com.uc.net.cache;

import java.util.Map;
import com.uc.net.util.NestedMap;
import com.uc.net.util.TextUtil;

final class NestedCache extends CacheStrategy {
    private final NestedMap map = new NestedMap();

    public NestedCache() {}

    @Override
    public final void increment(String ipAddress, MetricsType field) {
        synchronized (map) {
            // Parsing, adding one and storing happen under a single lock, so concurrent increments
            // on the same address and field are not lost.
            long l = TextUtil.parseLong((String) map.getNested(ipAddress, field)) + 1L;
            map.putNested(ipAddress, field, String.valueOf(l));
        }
    }

    @Override
    public final void add(String ipAddress, MetricsType field, long value) {
        synchronized (map) {
            long l = TextUtil.parseLong((String) map.getNested(ipAddress, field)) + value;
            map.putNested(ipAddress, field, String.valueOf(l));
        }
    }

    @Override
    public final void put(String ipAddress, MetricsType field, String value) {
        synchronized (map) {
            map.putNested(ipAddress, field, value);
        }
    }

    @Override
    public final void clear(String ipAddress) {
        // Empties only this address's inner map and leaves the empty entry in place; an unknown
        // address changes nothing.
        synchronized (map) {
            Object t = ipAddress;
            Map map2 = (Map) this.map.map.get(t);
            if (map2 != null) {
                map2.clear();
            }
        }
    }

    @Override
    public final String get(String ipAddress, MetricsType field) {
        synchronized (map) {
            return (String) map.getNested(ipAddress, field);
        }
    }
}
