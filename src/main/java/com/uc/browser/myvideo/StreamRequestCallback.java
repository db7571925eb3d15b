/*
 * Forwards a media request's HTTP callbacks to VideoRequestHelper's static handlers, tagging each
 * with the MediaTask it was made for. Redirects are declined, and each data callback is wrapped by
 * PerfMonitor calls under one key.
 */
package com.uc.browser.myvideo;

import com.uc.browser.mediaplayer.MediaTask;
import com.uc.net.HttpListener;
import com.uc.net.cache.CacheAccess;
import com.uc.net.http.ResponseHeaders;
import com.uc.util.perf.PerfMonitor;

final class StreamRequestCallback implements HttpListener {
    final VideoRequestHelper owner;
    final MediaTask video;

    StreamRequestCallback(VideoRequestHelper videoRequestHelper, MediaTask mediaTask) {
        this.owner = videoRequestHelper;
        this.video = mediaTask;
    }

    @Override
    public final boolean shouldRedirect(String str) {
        return false;
    }

    @Override
    public final void onRedirect(String str, int i, String str2) {
    }

    @Override
    public final void onError(int i, String str) {
        VideoRequestHelper.onRequestError(this.video, i);
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onResponse(ResponseHeaders responseHeaders) {
        VideoRequestHelper.onResponseHeaders(this.video, responseHeaders);
    }

    @Override
    public final void onData(byte[] bArr, int i) {
        // PerfMonitor.stop runs before each chunk is handed on and recordValue runs after it, on
        // every data callback.
        PerfMonitor.stop("c45");
        VideoRequestHelper.onResponseData(this.video, bArr, i);
        PerfMonitor.recordValue("c45");
    }

    @Override
    public final void onInfo(CacheAccess cacheAccess) {
    }
}
