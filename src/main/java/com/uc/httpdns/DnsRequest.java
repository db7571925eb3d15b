/*
 * A pending lookup: the host to resolve, an extra value sent with the query and returned as the IP
 * when no answer comes, and the callback to notify.
 */
package com.uc.httpdns;

public final class DnsRequest {

    final UcDnsResolver resolver;
    public String host;
    public String extra;
    public DnsCallback callback;

    private DnsRequest(UcDnsResolver resolver) {
        this.resolver = resolver;
    }

    public DnsRequest(UcDnsResolver resolver, byte unused) {
        this(resolver);
    }
}
