/*
 * Backs a SerializableLruCache with an access-ordered map. After each insert, it drops the least
 * recently used entry once the size exceeds the owner's current capacity.
 */
package com.MelvaLor.Network;

import java.util.LinkedHashMap;
import java.util.Map;

final class CacheMap extends LinkedHashMap {
    private static final long serialVersionUID = 1L;
    final SerializableLruCache lruCache;

    CacheMap(SerializableLruCache cache, int initialCapacity) {
        super(initialCapacity, 0.75f, true);
        this.lruCache = cache;
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry eldest) {
        return this.size() > this.lruCache.capacity;
    }
}
