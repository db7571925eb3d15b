/*
 * Handles proxy results for a ProxyMediaSource on the handler's thread, ignoring them once the
 * source is collected or closed. Message 1 picks the playback URL: for M3U8, the cache entry
 * becomes the source's core and its URL is used; otherwise the proxy URL is used. The result is
 * set as the source's redirect URL and the listener is told the source is ready. Message 2 reports
 * a parse failure carrying its status code.
 */
package com.MelvaLor.media;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.MelvaLor.Public.Interface.media.proxy.SourceType;
import com.MelvaLor.media.proxy.MediaSourceInfo;
import com.MelvaLor.media.proxy.ProxyConfig;

import java.lang.ref.WeakReference;

final class ProxySourceHandler extends Handler {
    private WeakReference playerRef;

    ProxySourceHandler(ProxyMediaSource source) {
        this.playerRef = new WeakReference(source);
    }

    @Override
    public final void handleMessage(Message msg) {
        ProxyMediaSource source = (ProxyMediaSource) this.playerRef.get();
        if (source != null && !source.closed) {
            switch (msg.what) {
                case 1: {
                    MediaSourceInfo info = (MediaSourceInfo) msg.obj;
                    SourceListener listener = (SourceListener) source.playerRef.get();
                    if (listener != null) {
                        try {
                            String url;
                            if (SourceType.isM3U8(info.type)) {
                                source.core = info.cacheEntry;
                                url = source.core.entry.url;
                            } else {
                                url = info.proxyUrl;
                            }
                            String uri = source.source.sourceUri.toString();
                            // Example: a URL P under the proxy prefix, with original O, becomes
                            // P?origin= followed by O URI-encoded. A URL equal to the original, or
                            // outside the prefix, is left as is.
                            if (!url.equals(uri) && url.startsWith(ProxyConfig.getProxyPrefix())) {
                                url = url + "?origin=" + Uri.encode(uri);
                            }
                            source.source.setRedirectUrl(url);
                            listener.onSourceReady(source.source);
                        } catch (Exception e) {
                            listener.onSourceError(source.source, e.toString());
                        }
                    }
                    return;
                }
                case 2: {
                    int result = msg.arg1;
                    SourceListener listener2 = (SourceListener) source.playerRef.get();
                    if (listener2 != null) {
                        listener2.onSourceError(source.source, "source parse failure: " + result);
                    }
                    return;
                }
                default:
                    return;
            }
        }
    }
}
