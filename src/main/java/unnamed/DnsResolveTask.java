/*
 * Chooses a host for an AgooHostManager. It first takes one the manager already has, and otherwise
 * asks a remote HTTP endpoint, sending device, network and carrier details. A good reply is parsed
 * into a host list, which is saved, and its first entry is applied. Every failure ends in
 * notifyFailure with a code: 504 for no response or an exception, 302 for a redirect or an
 * unusable reply, and 404 for any other status. A volatile busy flag makes a run that starts while
 * another is active return at once.
 */
package unnamed;

import com.uc.util.log.Logger;
import android.text.TextUtils;

import java.util.Map;

import org.android.agoo.net.async.HttpResult;
import org.android.agoo.net.async.RequestParams;

import org.apache.http.HttpHost;

final class DnsResolveTask implements Runnable {

    /**
     * The manager supplies the hostname, id, context and HTTP client, and receives both successes
     * and failures.
     */
    final AgooHostManager resolver;

    /**
     * Volatile, so a run on another thread sees the flag set or cleared.
     */
    private volatile boolean busy;

    DnsResolveTask(AgooHostManager dnsr) {
        this.resolver = dnsr;
        this.busy = false;
    }

    @Override
    public final void run() {
        // a run already in progress owns the flag; leave it set
        if (busy) {
            Logger.debug("DNSManager", "DNSRemote[runing....]");
            return;
        }
        try {
            busy = true;

            // A non-empty host from the manager is applied with no network request. The finally
            // block still clears busy after this early return.
            String ip = resolver.nextHost();

            if (!TextUtils.isEmpty(ip)) {
                resolver.applyHost(ip);
                return;
            }

            AgooHostManager dnsManager = resolver;

            try {
                RequestParams params = new RequestParams();
                params.put("id", dnsManager.id);
                params.put("app_version_code", "" + dnsManager.getAppVersion());
                params.put("agoo_version_code", "" + dnsManager.retryDelay);
                Logger.debug("DNSManager", "apollUrl"
                        + dnsManager.hostname);
                NetworkState networkState = new NetworkState(
                        dnsManager.context);
                String netWork = networkState.network;
                String apn = networkState.apn;
                if (!TextUtils.isEmpty(netWork)) {
                    params.put("agoo_network", netWork);
                }
                if (!TextUtils.isEmpty(apn)) {
                    params.put("agoo_apn", apn);
                }
                // The SIM operator prefix picks a carrier name; "46001..." gives china_unicom. An
                // empty value or an unmatched prefix leaves operator null, so agoo_operators is
                // left out.
                String imsi = SimInfo.getSimOperator(dnsManager.context);
                String operator = null;
                if (!TextUtils.isEmpty(imsi)) {
                    if (imsi.startsWith("46000")
                            || imsi.startsWith("46002")) {
                        // 中国移动
                        operator = "china_mobile";
                    } else if (imsi.startsWith("46001")) {
                        // 中国联通
                        operator = "china_unicom";
                    } else if (imsi.startsWith("46003")) {
                        // 中国电信
                        operator = "china_telecom";
                    }
                }
                if (!TextUtils.isEmpty(operator)) {
                    params.put("agoo_operators", operator);
                }
                HttpResult response = null;

                // With no hostLabel, or with port -1, the plain request is sent. Otherwise an
                // HttpHost built from hostLabel and port is passed along with the URL.
                if (TextUtils.isEmpty(dnsManager.hostLabel) || dnsManager.port == -1) {
                    response = dnsManager.httpClient.get(dnsManager.context, dnsManager.hostname, params);
                } else {
                    HttpHost host = new HttpHost(dnsManager.hostLabel, dnsManager.port);
                    response = dnsManager.httpClient.get(dnsManager.context, host, dnsManager.hostname, params);
                }

                if (response == null) {
                    // Only this path passes the bare hostname as the message, not the "get [...]
                    // error" text.
                    dnsManager.notifyFailure(504, dnsManager.hostname);
                } else {

                    int responseCode = response.statusCode;

                    // Every 3xx status is reported as 302, so redirects are not followed here.
                    if (300 <= responseCode && 400 > responseCode) {
                        dnsManager.notifyFailure(302, "get [" + dnsManager.hostname + "] error");
                    } else if (200 == responseCode) {
                        // A 200 counts only when the headers hold a non-empty "server" value that
                        // StreamUtils.isWjasOrNginxAlt accepts and the body is non-empty.
                        Map<String, String> headers = response.headers;
                        if (headers != null && !headers.isEmpty()) {
                            String server = headers.get("server");
                            if (TextUtils.isEmpty(server)) {
                                Logger.debug("DNSManager",
                                        "register--->[serverName==null]");
                                dnsManager.notifyFailure(302, "get [" + dnsManager.hostname + "] error");
                            } else if (StreamUtils.isWjasOrNginxAlt(server)) {
                                String data = response.body;
                                if (TextUtils.isEmpty(data)) {
                                    dnsManager.notifyFailure(302, "get [" + dnsManager.hostname + "] error");
                                } else {
                                    String[] agooIps = AgooHostManager.parseHostList(data);
                                    if (agooIps != null && agooIps.length > 0) {
                                        // The whole parsed list is saved before its first entry is
                                        // applied.
                                        dnsManager.saveHosts(agooIps);
                                        String agooIp = agooIps[0];
                                        dnsManager.applyHost(agooIp);
                                    } else {
                                        dnsManager.notifyFailure(302, "get [" + dnsManager.hostname + "] error");
                                    }
                                }
                            } else {
                                Logger.debug("DNSManager",
                                        "register--->[serverName!=wjas]");
                                dnsManager.notifyFailure(302, "get [" + dnsManager.hostname + "] error");
                            }
                        } else {
                            dnsManager.notifyFailure(302, "get [" + dnsManager.hostname + "] error");
                        }
                    } else {

                        // Any other status, such as 500, is reported as 404.
                        dnsManager.notifyFailure(404, "get [" + dnsManager.hostname + "] error");
                    }
                }
            } catch (Throwable e) {
                // Catches failures while the request is built or sent, or while the reply is
                // parsed.
                dnsManager.notifyFailure(504, "get [" + dnsManager.hostname + "] error");
            }
        } catch (Throwable t) {
            // Catches failures outside the request, such as in nextHost or applyHost.
            Logger.error("DNSManager", "host Throwable", t);
            resolver
                    .notifyFailure(504, "remote get apoll failed");
        } finally {
            // Runs on every exit, so a failed or cached run never leaves the task stuck as busy.
            busy = false;
        }
    }
}
