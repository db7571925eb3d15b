/*
 * Sends folding-bar POST requests and passes each response payload, keyed by its request_id extra,
 * to the listener. On each response it also keeps a running count and byte total in preferences,
 * and it reports bucketed stats once a 24-hour window has passed. On an error, a matching
 * pendingRequests entry lets it resend until that entry's retries run out, but only while the
 * network is connected. The refresh interval comes from the "fbar_req_interval" param, read at
 * construction and again when a params-changed notification carries true.
 */
package com.uc.browser.homepage.data;

import android.text.TextUtils;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.UcParams;
import com.uc.business.BusinessRequestBase;
import com.uc.business.Request;
import com.uc.business.RequestQueue;
import com.uc.business.StringListJoiner;
import com.uc.business.UsResponseCallback;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.util.hosts.PrefsHelper;
import com.uc.util.system.AppInfo;

import java.util.HashMap;

public final class FoldingBarUpdater implements UsResponseCallback, NotifyListener {
    private final String COUNT_KEY = "spitem_zdlgx_count";
    private final int MAX_RETRY = 3;
    private final String REQUEST_ID_KEY = "request_id";
    private final String ETAG_KEY = "etag";
    private final String TAG = "FoldingBarPageUpdater";
    private final String TIME_KEY = "spitem_zdlgx_time";
    private final String TRAFFIC_KEY = "spitem_zdlgx_traffic";
    /**
     * Receives every forwarded payload; while it is null, responses are dropped and the counters
     * are not updated.
     */
    HomeDataListener listener;
    /**
     * Maps a request id to its FoldingBarCacheEntry and is read only in onUsError to decide on a
     * retry; it stays null unless assigned from outside.
     */
    public HashMap pendingRequests;
    /**
     * Replaced by the parsed param when one is set; an empty param keeps the current value.
     */
    public int refreshInterval = 600000;
    {
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_UC_PARAMS_CHANGED);
        loadRefreshInterval();
    }

    /**
     * Each call builds a new queue and request: str becomes the req_url extra, str2 the request_id
     * extra that responses and errors are matched by, and str3 the encrypted POST body.
     */
    public final void requestFoldingBar(String str, String str2, String str3) {
        RequestQueue requestQueue = new RequestQueue();
        Request request = new FoldingBarRequest(this);
        request.setExtra("req_url", str);
        request.setExtra("request_id", str2);
        request.setPost(true);
        StringListJoiner.configure(request, true);
        request.addHeader("Accept-Encoding", "gzip");
        request.setBody(str3);
        request.setEncrypt(true);
        new StringBuilder("Alexor_requestFoldingBarData() visitUrl: ").append(str).append(", ucParamData: ").append(str3);
        requestQueue.setCallback(this);
        requestQueue.enqueue(request);
    }

    @Override
    public final void onUsResponse(BusinessRequestBase businessRequest, byte[] bArr) {
        // The listener and the request must both be present; otherwise nothing is forwarded and no
        // counter changes.
        if (this.listener != null && businessRequest != null) {
            String requestId = businessRequest.getExtra("request_id");
            this.listener.onPageData(requestId, bArr);
            long lastTime = PrefsHelper.getLong("spitem_zdlgx_time", 0L);
            int count = PrefsHelper.getInt("spitem_zdlgx_count");
            int traffic = PrefsHelper.getInt("spitem_zdlgx_traffic");
            long currentTimeMillis = System.currentTimeMillis();
            int length = 0;
            if (bArr != null) {
                length = bArr.length;
            }
            // lastTime is 0 on first use, so nothing is reported and a new window starts with this
            // response.
            if (lastTime > 0) {
                // Within 86400000 ms of the window start, in either direction, the count grows by
                // one and the traffic by this payload's length: count 4 and traffic 1000 with a
                // 300-byte payload become 5 and 1300.
                if (Math.abs(currentTimeMillis - lastTime) < 86400000L) {
                    PrefsHelper.saveInt("spitem_zdlgx_count", count + 1);
                    PrefsHelper.saveInt("spitem_zdlgx_traffic", traffic + length);
                    return;
                }
                // A day has passed: report the totals, then start counting again.
                String str = count == 0 ? "zdl_gx_c0" : count <= 5 ? "zdl_gx_c1" : 5 < count && count <= 10 ? "zdl_gx_c2" : 10 < count && count <= 20 ? "zdl_gx_c3" : 20 < count && count <= 40 ? "zdl_gx_c4" : 40 < count && count <= 80 ? "zdl_gx_c5" : 80 < count && count <= 160 ? "zdl_gx_c6" : 160 < count && count <= 320 ? "zdl_gx_c7" : "zdl_gx_c8";
                // Count buckets are 0, 1 to 5, then doubling limits up to 320: a count of 7 falls
                // in (5,10] and is reported as zdl_gx_c2, and anything above 320 as zdl_gx_c8.
                StatsModel.addCustomStats(str, count);
                // Traffic buckets double from 256000 bytes: 600000 falls in (512000,1024000] and
                // is reported as zdl_gx_t3, and anything above 16384000 as zdl_gx_t8.
                StatsModel.addCustomStats(traffic == 0 ? "zdl_gx_t0" : traffic <= 256000 ? "zdl_gx_t1" : 256000 < traffic && traffic <= 512000 ? "zdl_gx_t2" : 512000 < traffic && traffic <= 1024000 ? "zdl_gx_t3" : 1024000 < traffic && traffic <= 2048000 ? "zdl_gx_t4" : 2048000 < traffic && traffic <= 4096000 ? "zdl_gx_t5" : 4096000 < traffic && traffic <= 8192000 ? "zdl_gx_t6" : 8192000 < traffic && traffic <= 16384000 ? "zdl_gx_t7" : "zdl_gx_t8", traffic);
            }
            // This is reached on first use or after the window has expired; the current response
            // opens the new window, so its length is counted here and left out of the report just
            // sent.
            PrefsHelper.saveInt("spitem_zdlgx_count", 1);
            PrefsHelper.saveInt("spitem_zdlgx_traffic", length);
            PrefsHelper.saveLong("spitem_zdlgx_time", currentTimeMillis);
        }
    }

    @Override
    public final void onUsError(int i, String str, BusinessRequestBase businessRequest) {
        String requestId = ((businessRequest != null) ? businessRequest.getExtra("request_id") : null);
        // A resend needs a non-empty id, a pendingRequests map that holds it, and a connected
        // network.
        if (!TextUtils.isEmpty(requestId) && this.pendingRequests != null && this.pendingRequests.containsKey(requestId) && AppInfo.isNetworkConnected()) {
            FoldingBarCacheEntry foldingBarCacheEntry = (FoldingBarCacheEntry) this.pendingRequests.get(requestId);
            // Entries that are disabled or out of retries fall through without a resend.
            if (foldingBarCacheEntry != null && foldingBarCacheEntry.enabled && foldingBarCacheEntry.remainingRetries > 0) {
                foldingBarCacheEntry.remainingRetries--;
                // The entry's requestId goes in as the URL argument while the original id is kept,
                // so an error on the resend finds the same entry and its reduced budget.
                requestFoldingBar(foldingBarCacheEntry.requestId, requestId, foldingBarCacheEntry.ucParamData);
                return;
            }
        }
        if (this.listener != null) {
            TextUtils.isEmpty(requestId);
        }
    }

    private void loadRefreshInterval() {
        String param = UcParams.getParam("fbar_req_interval");
        if (!TextUtils.isEmpty(param)) {
            try {
                // For example, "300000" sets 300000, and "abc" falls back to 600000.
                this.refreshInterval = Integer.valueOf(param);
            } catch (NumberFormatException e) {
                this.refreshInterval = 600000;
            }
        }
        new StringBuilder("Alexor_刷新更新请求时间为: ").append(this.refreshInterval);
    }

    @Override
    public final void notify(NotifyEvent notifyEvent) {
        // The event data is cast to Boolean; a false value leaves the interval unchanged.
        if (notifyEvent.type == NotificationCenter.NOTIFY_UC_PARAMS_CHANGED && ((Boolean) notifyEvent.data).booleanValue()) {
            loadRefreshInterval();
        }
    }
}
