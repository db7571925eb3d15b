/*
 * Playback configuration for a source served through the local proxy. init registers the source
 * URL with the proxy config and listens for results. Proxy callbacks are posted as messages 1
 * (source info) and 2 (status) to a handler, which sets core and informs the listener on its own
 * thread. Until core is set, buffer, seek, timeout and enabled queries fall back to the given
 * values or the inherited defaults. release marks the source closed and unregisters its URL.
 */
package com.MelvaLor.media;

import android.os.Handler;

import com.MelvaLor.media.util.PlayerCore;
import com.MelvaLor.media.proxy.ProxyConfig;
import com.MelvaLor.media.proxy.SourceInfoListener;
import com.MelvaLor.media.proxy.MediaSourceInfo;

import java.lang.ref.WeakReference;

final class ProxyMediaSource extends BasePlaybackConfig implements SourceInfoListener {
    /**
     * Set by release; once it is true, the handler ignores any messages that are still queued.
     */
    boolean closed = false;
    /**
     * Set by the handler only for M3U8 sources; the overrides below fall back when it is null.
     */
    PlayerCore core;
    private Handler handler;
    /**
     * A seek step requested before core existed; -1 means none is pending.
     */
    private int pendingSeek = -1;
    WeakReference playerRef;
    VideoSource source;
    private String sourceUrl;

    ProxyMediaSource(SourceListener listener, VideoSource mediaSource) {
        this.playerRef = new WeakReference(listener);
        this.source = mediaSource.copy();
        this.handler = new ProxySourceHandler(this);
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void pause() {
        // Applies a step saved while core was missing, then clears it. A saved value of 0 or less
        // is never applied.
        if (this.core != null && this.pendingSeek > 0) {
            this.core.adjustSeekPosition(this.pendingSeek);
        }
        this.pendingSeek = -1;
    }

    @Override
    public final int getMinBuffer(int minBuffer) {
        return this.core != null ? this.core.getMinBuffer(minBuffer) : minBuffer;
    }

    @Override
    public final int getMaxBuffer(int maxBuffer) {
        return this.core != null ? this.core.getMaxBuffer(maxBuffer) : maxBuffer;
    }

    @Override
    public final int getStepSize(int stepSize) {
        if (this.core != null) {
            // With core, the step is adjusted by it; without core, the step is remembered for
            // pause and returned unchanged.
            return this.core.adjustSeekPosition(stepSize);
        }
        this.pendingSeek = stepSize;
        return stepSize;
    }

    @Override
    public final void resume() {
        if (this.core != null) {
            // Marks the core as active now, in milliseconds.
            this.core.lastActiveMillis = System.currentTimeMillis();
        }
    }

    @Override
    public final int getDefaultTimeout() {
        // The four timeout getters return fixed values (550, 1100, 1000, 5000) once core exists;
        // otherwise the superclass decides.
        return this.core != null ? 550 : super.getDefaultTimeout();
    }

    @Override
    public final int getLongTimeout() {
        return this.core != null ? 1100 : super.getLongTimeout();
    }

    @Override
    public final int getShortTimeout() {
        return this.core != null ? 1000 : super.getShortTimeout();
    }

    @Override
    public final int getMaxTimeout() {
        return this.core != null ? 5000 : super.getMaxTimeout();
    }

    @Override
    public final boolean isEnabled() {
        // Stays disabled until core is set.
        return this.core != null ? this.core.isEnabled() : false;
    }

    @Override
    public final void init() {
        // Unregisters any URL from an earlier init, so a second init leaves only one registration.
        releaseSource();
        this.sourceUrl = this.source.sourceUri.toString();
        ProxyConfig.registerUrl(this.sourceUrl, this.source.userAgent);
        ProxyConfig.addListener(this.sourceUrl, this);
    }

    private void releaseSource() {
        // A null or empty URL means nothing is registered, so repeated calls unregister only once.
        if (this.sourceUrl != null && this.sourceUrl.length() > 0) {
            ProxyConfig.unregister(this.sourceUrl);
            this.sourceUrl = null;
        }
    }

    @Override
    public final void release() {
        super.release();
        // Messages handled after this point are ignored by the handler.
        this.closed = true;
        releaseSource();
    }

    @Override
    public final boolean onSourceInfo(MediaSourceInfo info) {
        // Returns false right after posting; the work itself happens later on the handler's
        // thread.
        this.handler.obtainMessage(1, info).sendToTarget();
        return false;
    }

    @Override
    public final boolean onStatusChanged(int status) {
        this.handler.obtainMessage(2, status, 0).sendToTarget();
        return false;
    }
}
