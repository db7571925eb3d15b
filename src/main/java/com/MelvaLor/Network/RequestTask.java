/*
 * Extends NetworkRequest with a priority (default 99), a tag and a retry count (default 1), and
 * can race a second copy of itself on a separate connection. sendDuplicate starts that copy on a
 * background thread and keeps its connection so stopDuplicate can cancel it.
 */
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
            long timestamp, boolean hasBody, RequestListener requester, Map params,
            Map contentLength, int fileCount, int startTimestamp) {
        super(url, host, proxy, method, headers, extras, timestamp, hasBody, requester, params,
                contentLength, fileCount, startTimestamp);
        this.priority = 99;
        this.tag = "";
        this.retryCount = 1;
    }

    /**
     * Sends the request a second time on a connection of its own; its response is read with
     * source 2, and whichever of the two responses arrives first is the one delivered.
     */
    public final void sendDuplicate() {
        // The copy goes to the proxy only when the request is proxied and a proxy host is set;
        // otherwise it goes straight to the target host.
        HttpHost target = this.proxied && this.proxyHost != null ? this.proxyHost : this.host;
        final Connection second = Connection.create(target, null, null);
        // Stored before the thread starts, so stopDuplicate can reach the connection even while it
        // is still opening.
        this.handler = second;
        new Thread("DualRequest") {
            @Override
            public void run() {
                try {
                    ConnectionState state = second.openConnection2(RequestTask.this);
                    // A null state means no connection was made, so nothing is sent; the finally
                    // block still runs.
                    if (state == null) {
                        return;
                    }
                    second.connection = state;
                    second.socket = second.rawSocket;
                    sendRequest(state);
                    receiveResponse(state, 2);
                } catch (Throwable e) {
                    HttpLog.log("dual request failed: " + e);
                } finally {
                    // The connection is closed unless it is marked keep-alive, and this holds
                    // after a failure too.
                    if (!second.keepAlive) {
                        second.closeConnection();
                    }
                }
            }
        }.start();
    }

    /** Stops the second request. */
    public final void stopDuplicate() {
        Connection second = this.handler;
        if (second != null) {
            second.cancel();
        }
    }
}
