/*
 * Resolution strategies: the system resolver or the async one.
 */
package com.MelvaLor.Network.dns;

public enum DnsMode
{

    SYSTEM_DNS_RESOLVE(0), ASYNC_DNS_RESOLVE(1);

    private final int code;

    private DnsMode(int code)
    {
        this.code = code;
    }
}
