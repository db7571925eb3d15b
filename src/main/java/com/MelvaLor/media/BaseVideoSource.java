package com.MelvaLor.media;

import java.lang.ref.WeakReference;

/**
 * A playback config whose source is made playable by a ResolveTask. The task reports on its pool
 * thread; the result is handed to the listener on the thread that made this source.
 */
public abstract class BaseVideoSource extends BasePlaybackConfig implements ResolveCallback {
    private final WeakReference listenerRef;
    private final WeakMessageHandler handler = new WeakMessageHandler(this);
    boolean released = false;

    protected BaseVideoSource(SourceListener listener) {
        this.listenerRef = new WeakReference(listener);
    }

    protected abstract ResolveTask getResolver();

    @Override
    public void init() {
        getResolver().start();
    }

    @Override
    public void release() {
        released = true;
        getResolver().cancel();
    }

    @Override
    public final void onResolveSuccess() {
        handler.sendEmptyMessage(1);
    }

    @Override
    public final void onResolveError(String message) {
        handler.obtainMessage(2, message).sendToTarget();
    }

    final void onReady() {
        SourceListener listener = (SourceListener) listenerRef.get();
        if (listener != null) {
            listener.onSourceReady(getResolver().getSource());
        }
    }

    final void onMessage(String message) {
        SourceListener listener = (SourceListener) listenerRef.get();
        if (listener != null) {
            listener.onSourceError(getResolver().getSource(), message);
        }
    }
}
