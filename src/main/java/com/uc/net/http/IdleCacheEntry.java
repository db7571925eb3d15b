package com.uc.net.http;

/**
 * One reusable cache slot; a null host marks the slot as free.
 */
final class IdleCacheEntry {
    final IdleCache owner;
    TargetHost host;
    HostConnection connection;
    long expiry;

    IdleCacheEntry(IdleCache cache) {
        this.owner = cache;
    }
}
