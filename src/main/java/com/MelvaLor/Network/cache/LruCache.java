package com.MelvaLor.Network.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/** A map of at most maxEntries entries, the least recently used dropped first (RuleCache's maps). */
public final class LruCache extends LinkedHashMap {
    private static final long serialVersionUID = 1L;
    private final int maxEntries;

    public LruCache(int initialCapacity, int maxEntries) {
        super(initialCapacity, 0.75f, true);
        this.maxEntries = maxEntries;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > this.maxEntries;
    }
}
