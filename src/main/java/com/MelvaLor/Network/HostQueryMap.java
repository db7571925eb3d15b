package com.MelvaLor.Network;

import java.util.LinkedHashMap;
import java.util.Map;

/** When each host was last queried (DnsCache): at most MAX_ENTRIES hosts, the oldest dropped first. */
final class HostQueryMap extends LinkedHashMap<String, Long> {
    private static final long serialVersionUID = 1L;
    static final int MAX_ENTRIES = 300;

    HostQueryMap() {
        super(64, 0.75f, false);
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, Long> eldest) {
        return size() > MAX_ENTRIES;
    }
}
