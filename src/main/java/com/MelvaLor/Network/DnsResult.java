package com.MelvaLor.Network;

import java.net.InetAddress;

/**
 * An address DnsCache hands out, with how it was found (status 9 for a fixed host entry, else
 * DnsCache.resultStatus) and whether the entry was filled by a background resolve.
 */
public final class DnsResult {
    public final InetAddress address;
    public final int status;
    public final boolean cached;

    public DnsResult(InetAddress address, int status, boolean cached) {
        this.address = address;
        this.status = status;
        this.cached = cached;
    }
}
