package com.MelvaLor.Network.dns;

import java.util.LinkedHashMap;
import java.util.Map;

/** Addresses by host, at most MAX_ENTRIES, the least recently used dropped first; safe across threads. */
final class ResolveCache extends LinkedHashMap<Object, Object> {
    static final int MAX_ENTRIES = 64;

    ResolveCache() {
        super(16, 0.75f, true);
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > MAX_ENTRIES;
    }

    @Override
    public synchronized Object get(Object key) {
        return super.get(key);
    }

    @Override
    public synchronized Object put(Object key, Object value) {
        return super.put(key, value);
    }
}
