package com.MelvaLor.Network;

import java.util.Map;

import org.apache.http.HttpHost;

public final class RequestTask extends NetworkRequest {
    public int priority;
    public String tag;
    public int retryCount;

    Connection handler = null;
    boolean cancelled2 = false;

    RequestTask(String url, HttpHost host, HttpHost proxy, String method, Map headers, Map extras,
            long timestamp, boolean hasBody, HttpRequest2 requester, Map params,
            Map contentLength, int fileCount, int startTimestamp) {
        super(url, host, proxy, method, headers, extras, timestamp, hasBody, requester, params,
                contentLength, fileCount, startTimestamp);
        // Defaults applied after the superclass constructor: priority 99, an empty tag rather than
        // null, and one retry.
        this.priority = 99;
        this.tag = "";
        this.retryCount = 1;
    }

}
