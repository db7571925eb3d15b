package com.MelvaLor.Network;

import android.content.Context;
import android.os.Bundle;

import com.MelvaLor.Network.stats.NetworkCookieSource;

/**
 * The load behind a network request, under the names its callers (NetworkRequest, the traffic
 * stats, PrefetchManager) use: what the request is, and the response as it arrives (status,
 * headers, data, end or error). The other names a caller uses for the same member forward to it.
 * A listener written under the other names (webkit's PosterLoader: onStatus, onHeaders,
 * onEndData, ...) overrides those instead; each pair forwards both ways, so an implementer
 * overrides at least one member of each pair. A listener that names no method, url or kind of
 * load is a plain GET of a subresource.
 */
public interface RequestListener {
    default String getUrl() {
        return getRequestUrl();
    }

    default String getRequestUrl() {
        return getUrl();
    }

    default String getMethod() {
        return isHeadRequest() ? "HEAD" : "GET";
    }

    default boolean isHeadRequest() {
        return false;
    }

    default String getReferrer() {
        return getReferer();
    }

    default String getReferer() {
        return getReferrer();
    }

    default String getSourceUrl() {
        return getUrl();
    }

    default boolean isRangeRequest() {
        return false;
    }

    default boolean isCompressed() {
        return false;
    }

    default boolean isDownloadOnly() {
        return false;
    }

    default boolean isSync() {
        return isSynchronous();
    }

    default boolean isSynchronous() {
        return isSync();
    }

    default boolean isMainFrame() {
        return false;
    }

    Context getContext();

    /** Marks the load as served from a prefetch. */
    default void reset() {
    }

    default void waitForResponse() {
    }

    default void status(int major, int minor, int code, String reason) {
        onStatus(major, minor, code, reason);
    }

    default void onStatus(int major, int minor, int code, String reason) {
        status(major, minor, code, reason);
    }

    default void headers(ResponseHeaders headers) {
        onHeaders(headers);
    }

    default void onHeaders(ResponseHeaders headers) {
        headers(headers);
    }

    default void data(byte[] data, int length) {
        onData(data, length);
    }

    default void endData() {
        onEndData();
    }

    default void onEndData() {
        endData();
    }

    default void error(int code, String message) {
        onError(code, message);
    }

    default void onError(int code, String message) {
        error(code, message);
    }

    default void onBundle(int type, Bundle bundle) {
        onExtraEvent(type, bundle);
    }

    default void onExtraEvent(int type, Bundle bundle) {
        onBundle(type, bundle);
    }

    default void setTask(RedirectHandler task) {
        setRequestHandle(task);
    }

    default void setRequestHandle(RedirectHandler task) {
        setTask(task);
    }

    default ConnectionTimer getLoadStats() {
        return getConnectionTimer();
    }

    default ConnectionTimer getConnectionTimer() {
        return getLoadStats();
    }

    default void setConnectionStats(int stats) {
    }

    default void setFailCount(int count) {
    }

    default void setDualRequestStats(int stats) {
    }

    default NetworkCookieSource getCacheEntry() {
        return getCookieSource();
    }

    default NetworkCookieSource getCookieSource() {
        return getCacheEntry();
    }

    default void setRedirectCacheEntry(NetworkCookieSource entry) {
        setCookieSource(entry);
    }

    default void setCookieSource(NetworkCookieSource entry) {
        setRedirectCacheEntry(entry);
    }

    /** The request's own User-Agent, or null for the default one. */
    default String getUserAgent() {
        return null;
    }

    /** The request's own Cookie header, or null for the cookie store's. */
    default String getCookie() {
        return null;
    }

    default boolean isCancelled() {
        return false;
    }

    default boolean isPreload() {
        return false;
    }

    default boolean isBackground() {
        return false;
    }

    default boolean isCacheable() {
        return true;
    }

    default void setPriority(int priority) {
    }

    default void onRequestSent() {
    }

    default void onRetry(int attempt) {
    }

    default void onTimeout(int code) {
    }

    default void onCancelled() {
    }

    default void onProgress(int count, long length, long total) {
    }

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
