package com.MelvaLor.Network;

import java.util.LinkedHashMap;
import java.util.Map;

/** DnsCache's entries: at most MAX_ENTRIES, the least recently used dropped first. */
final class BoundedCache extends LinkedHashMap {
    private static final long serialVersionUID = 1L;
    static final int MAX_ENTRIES = 300;

    BoundedCache() {
        super(64, 0.75f, true);
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > MAX_ENTRIES;
    }
}
