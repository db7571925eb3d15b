/*
 * Base for tasks that resolve a video source over HTTP on a shared thread pool. start() either
 * reports success at once for a source that is already redirected, or queues the task, with the
 * resolving flag guarding against a second queueing. Subclasses run the request, pass the response
 * through applyContentType and applyCookies, and clear the flag when done. The callback is held
 * weakly, so a callback that was collected or cancelled gets no result. cancel() aborts whatever
 * request is stored in request.
 */
package com.MelvaLor.media;

import com.MelvaLor.webkit.CookieManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

public abstract class BaseResolveTask implements ResolveTask {
    protected HttpGet request;
    /**
     * True from the moment the task is queued until its run or rejection finishes.
     */
    protected AtomicBoolean resolving = new AtomicBoolean(false);
    protected WeakReference listener;
    protected VideoSource source;

    protected BaseResolveTask(ResolveCallback callback, VideoSource mediaSource) {
        this.listener = new WeakReference(callback);
        this.source = mediaSource.copy();
    }

    @Override
    public final VideoSource getSource() {
        return this.source;
    }

    @Override
    public final void start() {
        // A source that is already redirected needs no network work, so success is reported
        // synchronously on the caller's thread.
        if (this.source.isRedirected()) {
            ResolveCallback callback = (ResolveCallback) this.listener.get();
            if (callback != null) {
                callback.onResolveSuccess();
            }
        } else if (this.resolving.compareAndSet(false, true)) {
            ResolvePool pool = ResolvePoolHolder.pool;
            new StringBuilder("add new task, current queue size ").append(pool.executor.getQueue().size());
            // If the pool's threads and queue are full, the pool's reject handler calls reject()
            // instead of running the task.
            pool.executor.execute(this);
        }
    }

    @Override
    public final void cancel() {
        // Clearing the weak reference first means no callback receives a result produced after
        // this point.
        this.listener.clear();
        if (this.resolving.get()) {
            try {
                if (!this.request.isAborted()) {
                    // Aborting makes the blocking execute in the subclass's run throw, and run
                    // treats an aborted request as silent rather than as an error.
                    this.request.abort();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Called when the pool refuses the task. With isRedirected true, the source falls back to its
     * own source URI and success is reported; otherwise the callback gets an error naming the
     * source. The flag is reset either way, so start can queue the task again.
     */
    protected final void handleRejected(boolean isRedirected) {
        String error = this.source.toString() + " resolve was rejected";
        ResolveCallback callback = (ResolveCallback) this.listener.get();
        if (callback != null) {
            if (isRedirected) {
                this.source.setRedirectUri(this.source.sourceUri);
                callback.onResolveSuccess();
            } else {
                callback.onResolveError(error);
            }
        }
        this.resolving.set(false);
    }

    /**
     * Acts only on a 200 response. The part after the first '/' of each Content-Type header
     * becomes the video type, e.g. "video/mp4" gives "mp4". A value with no '/' is kept whole.
     * Several headers are joined with no separator, and if no header is present the type stays
     * unchanged.
     */
    protected final void applyContentType(HttpResponse httpResponse) {
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
            Header[] headers = httpResponse.getHeaders("Content-Type");
            StringBuilder sbContentType = new StringBuilder(64);
            if (headers != null) {
                for (int i = 0; i < headers.length; i++) {
                    String contentType = headers[i].getValue();
                    // keep only the subtype after the '/'
                    sbContentType.append(contentType.substring(contentType.indexOf(47) + 1));
                }
            }
            if (sbContentType.length() > 0) {
                String type = sbContentType.toString();
                new StringBuilder("setVideoType type=").append(type).append(", ").append(this.source.videoType);
                this.source.videoType = type;
            }
        }
    }

    /**
     * Records the status code on the source for every response. On 200, it stores each non-empty
     * Set-Cookie value in the shared cookie manager under the given url.
     */
    protected final void applyCookies(HttpResponse httpResponse, String url) {
        int code = httpResponse.getStatusLine().getStatusCode();
        this.source.appendHttpStatus(code);
        if (code == 200) {
            Header[] headers = httpResponse.getHeaders("Set-Cookie");
            if (headers != null) {
                for (int i = 0; i < headers.length; i++) {
                    String cookie = headers[i].getValue();
                    if (cookie != null && cookie.length() > 0) {
                        String url2 = url;
                        CookieManager.getInstance().setCookie(url2, cookie);
                    }
                }
            }
        }
    }
}
