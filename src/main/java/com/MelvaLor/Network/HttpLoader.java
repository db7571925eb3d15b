/*
 * Downloads one URL on behalf of the cache as a Handler-based RequestListener. onResponse keeps
 * statuses 200, 301–304 and 307 and cancels the request on any other. onHeaders either answers a
 * 304 by posting a CacheResult built from the existing cacheEntry's file, or asks
 * CacheManager.prepareEntry for a new writingEntry. onData buffers 200 bodies, decoding base64,
 * and posts message 110, which drains the buffer into writingEntry on the handler's thread.
 * Messages 120 (end of data) and 130 (error) remove the loader from CacheHandler and then finish
 * or drop the entry. The second block of overrides only forwards interface calls to the onX
 * methods.
 */
package com.MelvaLor.Network;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.MelvaLor.Network.stats.NetworkCookieSource;

public final class HttpLoader extends Handler implements RequestListener {

    private final ByteArrayBuilder buffer;
    /**
     * Holds the MIME type parsed in onHeaders; it starts empty.
     */
    private String cacheKey;
    /**
     * Encoding returned by parseContentType; "base64" makes onData decode the body.
     */
    private String transferEncoding;
    /**
     * Existing entry this load revalidates, used on 304 and on error.
     */
    private HttpCacheEntry cacheEntry;
    /**
     * New entry filled by message 110; cleared on completion so late chunks are released.
     */
    private HttpCacheEntry writingEntry;
    /**
     * Supplies the request type flags and is cancelled by cancel().
     */
    private RedirectHandler callback;
    private String url;
    /**
     * Content-Length, or 0 when the response has none.
     */
    public long expectedLength;
    private ConnectionTimer state;
    /**
     * Last accepted status. It stays 0 when the status was rejected, so onData then ignores the
     * body.
     */
    private int statusCode;
    private boolean cancelled;

    HttpLoader(HttpCacheEntry cacheEntry, String url) {
        this.buffer = new ByteArrayBuilder();
        this.state = new ConnectionTimer();
        this.cacheEntry = cacheEntry;
        this.url = url;
        this.cacheKey = "";
    }

    public final void onStatus(int status) {
    }

    public final String getRedirectUrl() {
        return null;
    }

    public final boolean needsRetry() {
        return false;
    }

    public final void onRetry(int attempt) {
    }

    @Override
    public final boolean isRangeRequest() {
        return false;
    }

    @Override
    public final boolean isCompressed() {
        return false;
    }

    @Override
    public final boolean isDownloadOnly() {
        return false;
    }

    @Override
    public final String getReferrer() {
        return null;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final String getMethod() {
        return "GET";
    }

    public final void onSkip(int count) {
    }

    public final void onCancel() {
    }

    @Override
    protected final void finalize() {
    }

    @Override
    public final void handleMessage(Message message) {
        // Runs on this handler's looper, so entry updates happen on one thread even though data
        // arrives on the network callback.
        switch(message.what) {
            case 110:
                if (this.statusCode == 200 && !this.cancelled) {
                    while(true) {
                        NativeByteBuffer chunk = this.buffer.poll();
                        if (chunk == null) {
                            break;
                        }

                        // Every polled chunk is either kept by the entry or released here,
                        // including when no entry exists.
                        if (this.writingEntry == null || !this.writingEntry.appendChunk(chunk)) {
                            chunk.release();
                        }
                    }
                }
                break;
            case 120:
                CacheHandler.removeLoader(this.url);
                if (!this.cancelled) {
                    if (this.statusCode == 304) {
                        // A 304 keeps the cached body and only rewrites the stored entry.
                        CacheManager.writeEntry(this.cacheEntry);
                    } else if (this.writingEntry != null) {
                        this.writingEntry.onDownloadComplete();
                    }
                }

                // Later 110 messages then find no entry and release their chunks.
                this.writingEntry = null;
                break;
            case 130:
                int code = message.arg1;
                Object detail = message.obj;
                // On error the revalidated entry is removed from CacheStorage and the loader is
                // deregistered.
                CacheStorage.removeEntry(this.cacheEntry.url);
                CacheHandler.removeLoader(this.url);
                break;
            default:
                break;
        }
    }

    @Override
    public final Context getContext() {
        return null;
    }

    public final boolean isSilent() {
        return false;
    }

    public final boolean isCancelled() {
        return this.cancelled;
    }

    /**
     * Any status outside the accepted set cancels the request and leaves statusCode unchanged.
     */
    public final void onResponse(int arg1, int arg2, int statusCode, String message) {
        switch (statusCode) {
            case 200:
            case 301:
            case 302:
            case 303:
            case 304:
            case 307:
                this.statusCode = statusCode;
                return;
        }

        this.cancel();
    }

    public final void onHeaders(ResponseHeaders headers) {
        if (!this.cancelled) {
            long length = headers.contentLength;
            if (length != -1L) {
                this.expectedLength = length;
            } else {
                this.expectedLength = 0L;
            }

            ContentInfo info = MimeTypes.getInstance().parseContentType(headers.values[2], this.url, headers.values[9]);
            this.cacheKey = info.mimeType;
            this.transferEncoding = info.encoding;

            // 16 is the default flag value, replaced by the request's type when a callback with a
            // request is set.
            int flags = 16;
            if (this.callback != null) {
                RedirectHandler handler = this.callback;
                if (handler.request != null) {
                    flags = handler.request.requestType;
                }
            }

            if (this.statusCode == 304) {
                CacheResult result = new CacheResult();
                result.url = this.cacheEntry.url;
                // The cached file is located through fallbackUrl and the slot stored in the
                // existing entry.
                result.path = CacheVolumes.getEntryPath(this.cacheEntry.fallbackUrl, this.cacheEntry.storageIndex);
                result.mimeType = this.cacheKey;
                result.headers = headers;
                result.flags = flags;
                CacheHandler.getInstance().obtainMessage(151, result).sendToTarget();
                // Cancelling after posting the result stops any body from being downloaded.
                this.cancel();
            } else {
                this.writingEntry = CacheManager.prepareEntry(null, this.url, this.statusCode, headers, this.cacheKey, true, flags);
            }

        }
    }

    public final void onError(int code, String message) {
        this.sendMessage(this.obtainMessage(130, code, 0, message));
    }

    @Override
    public final void onData(byte[] data, int length) {
        if (this.statusCode == 200) {
            byte[] copy;
            if ("base64".equalsIgnoreCase(this.transferEncoding)) {
                // Decoding takes the whole array, so a partly filled buffer is first trimmed. An
                // 8192-byte array holding 100 bytes becomes a 100-byte copy.
                if (length < data.length) {
                    copy = new byte[length];
                    System.arraycopy(data, 0, copy, 0, length);
                    data = copy;
                }

                byte[] decoded = Base64Coder.decode(data);
                data = decoded;
                length = decoded.length;
            }

            boolean wasEmpty;
            synchronized(this.buffer) {
                wasEmpty = this.buffer.isEmpty();
                this.buffer.append(data, 0, length);
            }

            // Posting only when the buffer was empty means one 110 message drains a whole burst of
            // appends.
            if (wasEmpty) {
                this.sendMessage(this.obtainMessage(110));
            }

            CacheStats stats = CacheManager.getStats();
            long received = (long)length;
            // The stats object is shared across loaders, so the running total is updated under its
            // lock.
            synchronized (stats) {
                stats.pvsTotal = received + stats.pvsTotal;
            }
        }

    }

    public final void onComplete() {
        this.sendMessage(this.obtainMessage(120));
    }

    public final void setCallback(RedirectHandler callback) {
        this.callback = callback;
    }

    public final ConnectionTimer getState() {
        return this.state;
    }


    public final NetworkCookieSource getProgressListener() {
        return null;
    }

    public final void onProgressUpdate(int id, long current, long total) {
    }

    /**
     * Sets the flag checked by onHeaders and message handling, then cancels the callback and drops
     * it.
     */
    private void cancel() {
        this.cancelled = true;
        if (this.callback != null) {
            this.callback.cancel();
            this.callback = null;
        }

    }

    public final void onStop() {
    }

    public final void onInfo(int what, Bundle extras) {
    }

    public final void setProgressListener(NetworkCookieSource listener) {
    }

    // The names NetworkRequest and the traffic stats call, for this loader's own members.
    @Override
    public final String getSourceUrl() {
        return getRedirectUrl();
    }

    @Override
    public final boolean isSync() {
        return isSilent();
    }

    @Override
    public final boolean isMainFrame() {
        return needsRetry();
    }

    @Override
    public final void reset() {
        onCancel();
    }

    @Override
    public final void waitForResponse() {
        onStop();
    }

    /**
     * status, headers, data, endData and error are the network callbacks; each forwards to the
     * matching onX method above.
     */
    @Override
    public final void status(int major, int minor, int code, String reason) {
        onResponse(major, minor, code, reason);
    }

    @Override
    public final void headers(ResponseHeaders headers) {
        onHeaders(headers);
    }

    @Override
    public final void data(byte[] data, int length) {
        onData(data, length);
    }

    @Override
    public final void endData() {
        onComplete();
    }

    @Override
    public final void error(int code, String message) {
        onError(code, message);
    }

    @Override
    public final void onBundle(int type, Bundle bundle) {
        onInfo(type, bundle);
    }

    @Override
    public final void setTask(RedirectHandler task) {
        setCallback(task);
    }

    @Override
    public final ConnectionTimer getLoadStats() {
        return getState();
    }

    @Override
    public final void setConnectionStats(int stats) {
        onStatus(stats);
    }

    @Override
    public final void setFailCount(int count) {
        onRetry(count);
    }

    @Override
    public final void setDualRequestStats(int stats) {
        onSkip(stats);
    }

    @Override
    public final NetworkCookieSource getCacheEntry() {
        return getProgressListener();
    }

    @Override
    public final void setRedirectCacheEntry(NetworkCookieSource entry) {
        setProgressListener(entry);
    }
}
