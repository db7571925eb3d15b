package com.MelvaLor.Network;

import android.content.Context;
import android.os.Bundle;

import com.MelvaLor.Network.stats.NetworkCookieSource;

/**
 * The load behind a network request, under the names its callers (NetworkRequest, the traffic
 * stats, PrefetchManager) use: what the request is, and the response as it arrives (status,
 * headers, data, end or error). The other names a caller uses for the same member forward to it.
 */
public interface HttpRequest2 {
    String getUrl();

    String getMethod();

    String getReferrer();

    String getSourceUrl();

    boolean isRangeRequest();

    boolean isCompressed();

    boolean isDownloadOnly();

    boolean isSync();

    boolean isMainFrame();

    Context getContext();

    /** Marks the load as served from a prefetch. */
    void reset();

    void waitForResponse();

    void status(int major, int minor, int code, String reason);

    void headers(ResponseHeaders headers);

    void data(byte[] data, int length);

    void endData();

    void error(int code, String message);

    void onBundle(int type, Bundle bundle);

    void setTask(RedirectHandler task);

    ConnectionTimer getLoadStats();

    void setConnectionStats(int stats);

    void setFailCount(int count);

    void setDualRequestStats(int stats);

    NetworkCookieSource getCacheEntry();

    void setRedirectCacheEntry(NetworkCookieSource entry);

    default String getProxyUrl() {
        return getUrl();
    }

    default void setListener(RedirectHandler task) {
        setTask(task);
    }

    default ConnectionTimer getTimer() {
        return getLoadStats();
    }

    default void onError(int major, int minor, int code, String reason) {
        status(major, minor, code, reason);
    }

    default void onResponseHeaders(ResponseHeaders headers) {
        headers(headers);
    }

    default void onData(byte[] data, int length) {
        data(data, length);
    }

    default void onEnd() {
        endData();
    }

    default void onRedirect(int code, String message) {
        error(code, message);
    }
}
