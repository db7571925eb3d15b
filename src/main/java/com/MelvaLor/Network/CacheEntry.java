package com.MelvaLor.Network;

import java.io.Serializable;
import java.net.InetAddress;

/** A resolved address DnsCache keeps until expireTime (wall clock, ms); saved with the cache. */
final class CacheEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    final InetAddress address;
    final long expireTime;
    final boolean isAsync;

    CacheEntry(InetAddress address, long expireTime, boolean isAsync) {
        this.address = address;
        this.expireTime = expireTime;
        this.isAsync = isAsync;
    }
}
