/*
 * Serializable LRU cache whose every method is synchronized on the cache and delegates to a
 * CacheMap, which evicts the least recently used entry once more than capacity entries are held.
 */
package com.MelvaLor.Network;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class SerializableLruCache implements Serializable {
    public final long version;
    int capacity;
    private LinkedHashMap map;

    public SerializableLruCache(int capacity) {
        super();
        this.version = 1L;
        this.capacity = capacity;
        // Sized so that capacity entries fit under the 0.75 load factor: capacity 20 gives
        // ceil(26.67) + 1 = 28, capacity 50 gives 68.
        int initialCapacity = ((int) Math.ceil(capacity / 0.75f)) + 1;
        this.map = new CacheMap(this, initialCapacity);
    }

    /**
     * A successful get also marks the key as most recently used.
     */
    public final synchronized Object get(Object key) {
        return map.get(key);
    }

    public final synchronized void put(Object key, Object value) {
        map.put(key, value);
    }

    public final synchronized void clear() {
        map.clear();
    }

    public final synchronized int size() {
        return map.size();
    }

    public final synchronized boolean containsKey(Object objKey) {
        return map.containsKey(objKey);
    }

    /**
     * Returns a copy of the keys, least recently used first, so callers can iterate while the
     * cache changes.
     */
    public final synchronized ArrayList keys() {
        return new ArrayList(map.keySet());
    }

}
