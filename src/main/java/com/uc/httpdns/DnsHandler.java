/*
 * Resolves host names on a handler thread through a small message protocol. Message 1 queues a
 * DnsRequest and answers it from a fresh cache entry, or sends an encoded HTTP POST to a server
 * picked by SIM operator. Message 2 hands a resolved entry to the waiting request's callback.
 * Messages 3 (a timeout posted five seconds after sending) and 4 (a failure) answer with the
 * request's own extra value instead. All shared state lives in the resolver: its pending requests,
 * cache, server list and the handler every reply is posted through.
 */
package com.uc.httpdns;

import android.content.Context;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.SettingModel;
import com.uc.framework.NamedHandler;
import com.uc.net.AsyncRequestClient;
import com.uc.net.HttpRequest;
import com.uc.util.codec.BytesUtil;
import com.uc.util.text.StringUtils2;
import com.uc.util.system.SystemHelper;

import java.util.Iterator;

class DnsHandler extends NamedHandler {


    public DnsHandler(UcDnsResolver resolver) {
        super(DnsHandler.class.getName());
        this.resolver = resolver;
    }

    /**
     * Owner of the requests list, cache, servers array and handler that every branch below reads
     * or posts to.
     */
    final UcDnsResolver resolver;

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 1: // new resolve request
                final DnsRequest pendingDnsRequest = (DnsRequest) message.obj;
                // The request is recorded before any branch runs, so each outcome can later find
                // it by host through removeRequest in case 2, 3 or 4.
                resolver.requests.add(pendingDnsRequest);
                DnsCacheEntry cache = null;
                String host = pendingDnsRequest.host;
                if (!StringUtils2.isEmpty(host)) {
                    // Only the first cache entry whose host matches is checked; the break means a
                    // stale first match sends the host to the server even if a later duplicate is
                    // fresh.
                    Iterator iterator = resolver.cache.iterator();
                    while (iterator.hasNext()) {
                        DnsCacheEntry cacheEntry = (DnsCacheEntry) iterator.next();
                        if (host.equals(cacheEntry.host)) {
                            // ttl counts seconds from time; a passed ttl asks the server again
                            if (cacheEntry.time + cacheEntry.ttl > (int) (System.currentTimeMillis() / 1000L)) {
                                cache = cacheEntry;
                            }
                            break;
                        }
                    }
                }

                if (cache != null) {
                    // A hit is routed through message 2 rather than calling back directly, so it
                    // goes through the same removeRequest path as a server answer.
                    Message msg = resolver.handler.obtainMessage(2, cache);
                    resolver.handler.sendMessage(msg);
                    return;
                }

                String server = null;
                // With no context, no TelephonyManager or a null operator, servers[0] is used; a
                // matching operator group whose slot is missing, such as index 2 with only two
                // servers, also falls back to servers[0].
                if (resolver.servers != null && resolver.servers.length != 0) {
                    String operator = null;
                    Context context = AppContext.context;
                    if (null != context) {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        if (null != telephonyManager) {
                            operator = telephonyManager.getSimOperator();
                        }
                    }
                    if (null != operator) {
                        if ("46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator)) {
                            if (resolver.servers.length >= 2)
                                server = resolver.servers[1];
                            else    // 第一个就是默认IP
                                server = resolver.servers[0];
                        } else if ("46001".equals(operator) || "46006".equals(operator)){
                            if (resolver.servers.length >= 3)
                                server = resolver.servers[2];
                            else
                                server = resolver.servers[0];
                        } else {
                            server = resolver.servers[0];
                        }
                    } else {
                        server = resolver.servers[0];
                    }
                }

                // With no servers configured, an entry is built whose ip is the request's extra
                // and answered like a cache hit; it is not added to the cache here.
                if (server == null) {
                    DnsCacheEntry entry = new DnsCacheEntry(resolver, (byte) 0);
                    entry.host = pendingDnsRequest.host;
                    entry.ip = pendingDnsRequest.extra;
                    Message msg = resolver.handler.obtainMessage(2, entry);
                    resolver.handler.sendMessage(msg);
                    return;
                }

                DnsHttpListener dnsHttpListener = new DnsHttpListener(resolver);
                AsyncRequestClient dnsRequestClient = new AsyncRequestClient(
                        dnsHttpListener);
                HttpRequest dnsRequest = dnsRequestClient
                        .createRequest(new StringBuilder()
                                .append("http://").append(server)
                                .append(":8080/httpdns/request").toString());
                dnsRequest.setMethod("POST");
                dnsRequest.setHeader("User-Agent",
                        SettingModel.getInstance().getUserAgent("MobileUA"));
                dnsRequest.setHeader("Uc-Encoding", "1");
                StringBuilder requestData = new StringBuilder();
                // Example: host a.com with extra x gives the plain body 1|a.com_x, which is passed
                // through nativeM9Encode and then base64 encoded.
                requestData.append("1|");
                requestData.append(pendingDnsRequest.host);
                if (!StringUtils2.isEmpty(pendingDnsRequest.extra)) {
                    requestData.append("_").append(pendingDnsRequest.extra);
                }
                dnsRequest.setBody(BytesUtil.base64EncodeBytes(SystemHelper.getInstance()
                    .nativeM9Encode(requestData.toString().getBytes())));
                // These fields are set before send so the listener has the client, request and
                // host when the answer comes back.
                dnsHttpListener.client = dnsRequestClient;
                dnsHttpListener.request = dnsRequest;
                dnsHttpListener.pendingHost = pendingDnsRequest.host;
                dnsRequestClient.send(dnsRequest);
                // The timeout is posted after sending; if the answer is handled first, the null
                // check in case 3 finds no pending request for the host and no callback runs.
                Message msg = resolver.handler.obtainMessage(3, pendingDnsRequest);
                resolver.handler.sendMessageDelayed(msg, 5000L);
                break;

            case 2: // resolved entry available
                DnsCacheEntry cacheEntry = (DnsCacheEntry) message.obj;
                // The callback receives a one-element array holding the entry's ip.
                DnsRequest request = resolver.removeRequest(cacheEntry.host);
                if (request != null && request.callback != null)
                    request.callback.onResolved(request.host,
                            new String[] { cacheEntry.ip });
                break;

            case 3: // request timed out
            case 4: // request failed
                String originHost;
                DnsRequest timeOutRequest;
                // Message 3 carries the DnsRequest and message 4 carries only the host string, so
                // both are reduced to a host before removal. The reply is the request's extra,
                // which may be null or empty.
                if (message.what == 3) {
                    timeOutRequest = (DnsRequest) message.obj;
                    originHost = timeOutRequest.host;
                } else {
                    originHost = (String) message.obj;
                }
                timeOutRequest = resolver.removeRequest(originHost);
                if (timeOutRequest != null && timeOutRequest.callback != null)
                    timeOutRequest.callback.onResolved(timeOutRequest.host,
                            new String[] { timeOutRequest.extra });
                break;
        }
    }
}
