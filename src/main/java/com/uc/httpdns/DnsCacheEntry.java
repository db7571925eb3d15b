/*
 * Holds one host-to-IP result with its parsed ttl and the epoch second it was stored, tied to its
 * resolver.
 */
package com.uc.httpdns;

final class DnsCacheEntry {

    final UcDnsResolver resolver;
    String host;
    String ip;
    int ttl;
    int time;

    private DnsCacheEntry(UcDnsResolver resolver) {
        this.resolver = resolver;
    }

    DnsCacheEntry(UcDnsResolver resolver, byte unused) {
        this(resolver);
    }
}
