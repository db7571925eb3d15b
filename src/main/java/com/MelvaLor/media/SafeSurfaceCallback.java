/*
 * Wraps another SurfaceHolder.Callback and forwards all three calls to it. Any Exception from
 * surfaceCreated is swallowed, while surfaceChanged and surfaceDestroyed let exceptions through.
 */
package com.MelvaLor.media;

import android.view.SurfaceHolder;

final class SafeSurfaceCallback implements SurfaceHolder.Callback {
    /**
     * Must not be null, since every forwarded call dereferences it.
     */
    SurfaceHolder.Callback delegate;

    SafeSurfaceCallback(SurfaceHolder.Callback delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.delegate.surfaceChanged(holder, format, width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            this.delegate.surfaceCreated(holder);
        }
        catch(Exception e) {
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.delegate.surfaceDestroyed(holder);
    }
}
