/*
 * Builds a one-line diagnostic string for a failed network request and counts keyed error events.
 * reportNetError reads the request, NetworkInfoCore and WebSettings and appends
 * semicolon-separated fields. It adds the string to the mob_err StringStat while reportCount
 * allows, then calls reportError with per-operator keys. reportError hands each key to a
 * StatBatcher that flushes in batches, and the single instance is created lazily by getInstance.
 */
package com.MelvaLor.Network;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StringStat;
import com.MelvaLor.uc.UcAppHolder;
import com.MelvaLor.webkit.WebSettings;

import org.apache.http.Header;
import org.apache.http.HttpHost;

public final class NetErrorReporter {
    private static NetErrorReporter instance;
    int errorCount = 0;
    /**
     * Counts info strings added to stat; it is only incremented, once per stored string.
     */
    int reportCount = 0;
    private final int batchSize = 300;
    private final int maxReports = 30;
    private StatBatcher batcher = new StatBatcher(this);
    boolean enabled = false;
    StringStat stat = new StringStat(StatCategory.CORE_STAT, "mob_err", "", "|");

    /**
     * Reads the switch once at construction; call refreshSwitch later to pick up a changed
     * setting.
     */
    private NetErrorReporter() {
        refreshSwitch();
    }

    public final synchronized void reportError(String errorType) {
        this.batcher.record(errorType);
    }

    public static synchronized NetErrorReporter getInstance() {
        NetErrorReporter netErrorReporter;
        synchronized (NetErrorReporter.class) {
            if (instance == null) {
                instance = new NetErrorReporter();
            }
            netErrorReporter = instance;
        }
        return netErrorReporter;
    }

    public final void refreshSwitch() {
        this.enabled = WebSettings.getInstance().getBoolValue("UBISiNetWorkErrorStaticSwitch");
    }

    /**
     * request must be non-null, since its fields are read before the availability check.
     */
    final synchronized void reportNetError(String errorType, int statusCode, NetworkRequest request) {
        boolean proxied = request.proxied;
        int reqType = request.requestType;
        boolean netAvailable = NetworkInfoCore.getInstance().networkAvailable;
        // Only reported while the network is available, for request types other than 16 and a zero stat flag
        if (netAvailable && reqType != 16 && request.loadType == 0) {
            boolean netSwitching = NetworkInfoCore.getInstance().switching;
            int failCount = request.failCount;
            // With no requestInfo, connType is -1 and hostName is the text "null".
            int connType = request.requestInfo != null ? request.requestInfo.type : -1;
            String remoteIp = request.remoteIp;
            String hostName = request.requestInfo != null ? request.requestInfo.host.getHostName() : "null";
            String refHost = null;
            String itemType = null;
            // Only type 6 requests gather a referrer host and an item type, and only they append
            // ;ref: and ;it: below.
            if (reqType == 6) {
                String refer;
                Header header = request.request.getFirstHeader("Referer");
                if (header != null) {
                    refer = header.getValue();
                } else {
                    refer = null;
                }
                if (refer != null) {
                    refHost = new ParsedUrl(refer).host;
                }
                if (request.path != null) {
                    // 46 is '.'. The first dot is used and at most four characters after it are
                    // kept, so path "/a.jpeg.gz" gives "jpeg" and "/x.js" gives "js". A path
                    // without a dot leaves itemType null, which is written later as an empty
                    // value.
                    int dotIdx = request.path.indexOf(46);
                    if (dotIdx != -1) {
                        String ext = request.path.substring(dotIdx + 1);
                        int extLen = ext.length();
                        if (extLen >= 4) {
                            itemType = ext.substring(0, 4);
                        } else if (extLen >= 3) {
                            itemType = ext.substring(0, 3);
                        } else {
                            itemType = ext;
                        }
                    }
                }
            }
            StringBuilder infoBuilder = new StringBuilder();
            int proxyType = 3;
            if (proxied) {
                proxyType = 4;
            }
            int netFlag;
            // The enclosing check already requires netAvailable, so netFlag is 1 and the ;dp:
            // block below runs on every call that gets this far.
            if (netAvailable) {
                netFlag = 1;
            } else {
                netFlag = 0;
            }
            int switchFlag;
            if (netSwitching) {
                switchFlag = 1;
            } else {
                switchFlag = 0;
            }
            int operatorType = NetworkInfoCore.getInstance().getOperatorType();
            // Network type 3 reports 4 in the sp field; any other network type reports the
            // operator type.
            int spType = NetworkInfoCore.getInstance().networkType == 3 ? 4 : operatorType;
            // Example: errorType "e", status 404, operator 1, network type not 3, no proxy, type
            // 6, two failures, connType 0 and not switching give
            // "e404;sp:1;nt:3;rt:6;fc:2;ct:0;nc:1;pr:0". errorType and status are joined with no
            // separator.
            infoBuilder.append(errorType).append(statusCode).append(";sp:").append(spType).append(";nt:").append(proxyType).append(";rt:").append(reqType).append(";fc:").append(failCount).append(";ct:").append(connType).append(";nc:").append(netFlag).append(";pr:").append(switchFlag);
            int pubFlag;
            if (UcAppHolder.getInstance().foreground) {
                pubFlag = 1;
            } else {
                pubFlag = 0;
            }
            int attachedFlag = 0;
            // cut is 1 only when both the OFFNET_EANBLE and OFFNET_ON settings are true.
            if (WebSettings.getInstance().getBoolValue("OFFNET_EANBLE") && WebSettings.getInstance().getBoolValue("OFFNET_ON")) {
                attachedFlag = 1;
            }
            infoBuilder.append(";fg:").append(pubFlag).append(";cut:").append(attachedFlag);
            if (request.hasBody) {
                infoBuilder.append(";up:1");
            }
            if (netFlag == 1) {
                infoBuilder.append(";dp:").append(remoteIp);
                if (reqType == 6) {
                    infoBuilder.append(";ref:").append(refHost);
                }
                infoBuilder.append(";ht:").append(hostName);
                if (proxied) {
                    HttpHost ph = UrlUtils.parseHost(request.getProxyUrl());
                    // Appends the proxy's host name, or "null" when UrlUtils.parseHost returns
                    // null.
                    infoBuilder.append(";rht:").append(ph == null ? "null" : ph.getHostName());
                }
                if (reqType == 6) {
                    if (itemType == null) {
                        itemType = "";
                    }
                    infoBuilder.append(";it:").append(itemType);
                }
            }
            new StringBuilder(" onNetError info=").append(infoBuilder.toString());
            // The check comes before the increment, so strings are stored while reportCount is 0
            // through 30, 31 in all.
            if (this.reportCount <= 30) {
                this.stat.add(infoBuilder.toString());
                this.reportCount++;
            }
            // Operator 0 and any unlisted operator give the same keys: h_45, plus h_53 without a
            // proxy or h_54 with one. Operators 1 and 2 give one key each.
            switch (NetworkInfoCore.getInstance().getOperatorType()) {
                case 0:
                    reportError("h_45");
                    if (!proxied) {
                        reportError("h_53");
                        break;
                    }
                    reportError("h_54");
                    break;
                case 1:
                    reportError("h_46");
                    break;
                case 2:
                    reportError("h_47");
                    break;
                default:
                    reportError("h_45");
                    if (!proxied) {
                        reportError("h_53");
                        break;
                    }
                    reportError("h_54");
                    break;
            }
            // Adds an extra key only for requestType 0 when failCount is exactly 3.
            if (request.requestType == 0 && request.failCount == 3) {
                reportError("h_266");
            }
        }
    }
}
