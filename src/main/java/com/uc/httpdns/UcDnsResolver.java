/*
 * Singleton holding the shared state of the HTTP DNS lookup: the server list, the list of pending
 * requests and the result cache. Its DnsHandler processes every message that reads or changes
 * them.
 */
package com.uc.httpdns;

import android.os.Handler;

import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class UcDnsResolver {

    static final String TAG = UcDnsResolver.class.getSimpleName();

    public static UcDnsResolver getInstance() {
        if (instance == null)
            instance = new UcDnsResolver();

        return instance;
    }

    /**
     * Removes and returns the first pending request whose host matches. It returns null for an
     * empty host or when nothing matches, so a request is answered at most once.
     */
    final DnsRequest removeRequest(String host) {
        if (!StringUtils2.isEmpty(host)) {
            int i;
            for (i = 0; i < requests.size(); i++) {
                if (host.equals(((DnsRequest)requests.get(i)).host))
                    return (DnsRequest) requests.remove(i);
            }

        }
        return null;
    }

    public Handler handler;
    public String servers[];
    List requests;
    private static UcDnsResolver instance;
    List cache;

    private UcDnsResolver() {
        handler = new DnsHandler(this);
        requests = new ArrayList();
        cache = new ArrayList();
    }
}
