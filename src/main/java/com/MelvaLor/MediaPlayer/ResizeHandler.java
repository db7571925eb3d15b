/*
 * Carries out deferred layout requests for a SurfaceMediaView on the given looper: a code 1
 * message asks the surface view for a new layout, so the params changed in updateLayoutSize take
 * effect, while other codes are ignored.
 */
package com.MelvaLor.MediaPlayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ResizeHandler extends Handler {

    final SurfaceMediaView view;

    ResizeHandler(SurfaceMediaView surfaceMediaView, Looper looper) {
        super(looper);
        this.view = surfaceMediaView;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1 && this.view.surfaceView != null) {
            this.view.surfaceView.requestLayout();
        }
    }
}
