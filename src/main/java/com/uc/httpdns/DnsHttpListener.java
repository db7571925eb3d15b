/*
 * Receives the HTTP DNS server's reply for one query and turns it into cache entries. Body chunks
 * are collected until their total equals the Content-Length taken in onResponse. The whole body is
 * then Base64-decoded, passed to nativeM9Decode and split into "|"-separated items of the form
 * host_ip_ttl. Each valid item replaces or creates a cache entry at the front of the resolver's
 * cache and posts message 2, so DnsHandler answers the waiting request. An error posts message 4
 * with the pending host.
 */
package com.uc.httpdns;

import android.os.Message;

import com.uc.net.AsyncRequestClient;
import com.uc.net.HttpListener;
import com.uc.net.HttpRequest;
import com.uc.net.cache.CacheAccess;
import com.uc.net.http.ResponseHeaders;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.codec.BytesUtil;
import com.uc.util.text.StringUtils2;
import com.uc.util.perf.PerfMonitor;
import com.uc.util.system.SystemHelper;

import java.io.ByteArrayOutputStream;

final class DnsHttpListener implements HttpListener {

    /**
     * Bytes received so far, compared with responseLength to detect the complete body.
     */
    private long receivedLength;
    private long responseLength;
    private ByteArrayOutputStream buffer;
    String pendingHost;
    AsyncRequestClient client;
    HttpRequest request;
    final UcDnsResolver resolver;

    public DnsHttpListener(UcDnsResolver resolver) {
        this.resolver = resolver;
        buffer = new ByteArrayOutputStream();
    }

    @Override
    public final void onError(int responseId, String errorMessage) {
        String tag = UcDnsResolver.TAG;
        (new StringBuilder(" ")).append(responseId).append(" ").append(errorMessage);
        // 4: HTTP DNS request failed
        Message message = resolver.handler.obtainMessage(4);
        // The host is sent rather than the request, so DnsHandler's case 4 finds the pending
        // request by name.
        message.obj = pendingHost;
        resolver.handler.sendMessage(message);

    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onRedirect(String url, int state, String type) {
        String TAG = UcDnsResolver.TAG;
        (new StringBuilder(" ")).append(url).append(" ")
            .append(state).append(" ").append(type);
        // Any state other than 200 cancels through the client and request that DnsHandler set
        // before send.
        if(200 != state)
            client.cancel(request);
    }

    @Override
    public final void onResponse(ResponseHeaders responseHeaders) {
        String TAG = UcDnsResolver.TAG;
        responseLength = responseHeaders.getContentLength();
    }

    @Override
    public final void onData(byte data[], int length) {
        String TAG = UcDnsResolver.TAG;
        byte byteData[];
        byte b[];
        String string;
        String responseItems[];
        int i;
        if (data == null || length == 0)
            return;
        PerfMonitor.stop("c46");
        buffer.write(data, 0, length);
        receivedLength += (long) length;
        // Parsing waits for an exact match; for example, with a Content-Length of 30 and chunks of
        // 20 and 10 bytes, it runs only after the second chunk.
        if (receivedLength == responseLength) {
            byteData = buffer.toByteArray();
            b = null;
            try {
                // A Base64 failure is swallowed and b stays null, so the reply is dropped and only
                // the 5-second timeout message answers the request.
                b = BytesUtil.base64DecodeBytes(byteData);
            } catch (Exception e) {
            }
            if(null == b)
                return;
            byteData = SystemHelper.getInstance().nativeM9Decode(b);
            if(null == byteData) {
                return;
            }
            string = new String(byteData);
            if (!StringUtils2.isEmpty(string)) {
                responseItems = string.split("\\|");
                if (responseItems != null && responseItems.length != 0) {
                    for (i = 0; i < responseItems.length; i++) {
                        String responseItem = responseItems[i];
                        if (StringUtils2.isEmpty(responseItem))
                            continue;
                        String responseParams[] = responseItem.split("_");
                        if (responseParams.length != 3)
                            continue;
                        String responseHost = responseParams[0];
                        DnsCacheEntry dnsCacheEntry = null;
                        if (!StringUtils2.isEmpty(responseHost)) {
                            int j = 0;
                            // Any existing entry for the host is taken out and reinserted at index
                            // 0, so replies leave one entry per host with the newest first.
                            while (j < resolver.cache.size()) {
                                if (responseHost.equals(((DnsCacheEntry) resolver.cache
                                    .get(j)).host)) {
                                    dnsCacheEntry = (DnsCacheEntry) resolver.cache.remove(j);
                                    break;
                                }
                                j++;
                            }
                        }
                        if (dnsCacheEntry == null)
                            dnsCacheEntry = new DnsCacheEntry(resolver, (byte) 0);
                        dnsCacheEntry.host = responseParams[0];
                        dnsCacheEntry.ip = responseParams[1];
                        // If the ttl is not a number, the error is reported and ttl and time keep
                        // their previous values (0 for a new entry), but the entry is still cached
                        // and delivered.
                        try {
                            dnsCacheEntry.ttl = Integer
                                .parseInt(responseParams[2]);
                            dnsCacheEntry.time = (int) (System
                                .currentTimeMillis() / 1000L);
                        } catch (Exception ex) {
                            ErrorReporter.report();
                        }
                        resolver.cache.add(0, dnsCacheEntry);
                        // 2: deliver the resolved entry
                        Message message = resolver.handler.obtainMessage(2, dnsCacheEntry);
                        // Each item is posted separately, so one reply can answer pending requests
                        // for several hosts.
                        resolver.handler.sendMessage(message);
                    }
                }
            }
        }
        PerfMonitor.recordValue("c46");
    }

    @Override
    public final boolean shouldRedirect(String url) {
        // Redirects are never followed.
        return false;
    }

    @Override
    public final void onInfo(CacheAccess access) {

    }
}
