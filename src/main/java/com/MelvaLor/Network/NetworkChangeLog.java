package com.MelvaLor.Network;

import org.apache.http.HttpHost;

import java.util.Arrays;

/** Writes each network change (its label, the proxy hosts of its type, the type) to the HTTP log. */
final class NetworkChangeLog {
    private NetworkChangeLog() {
    }

    static void record(String label, HttpHost[] proxies, int networkType) {
        HttpLog.log("network changed: " + label + " type=" + networkType + " proxies="
                + (proxies == null ? "none" : Arrays.toString(proxies)));
    }
}
