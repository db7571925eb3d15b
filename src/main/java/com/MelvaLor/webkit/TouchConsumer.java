/*
 * Touch listener that returns true for every event, so the fullscreen container consumes every
 * touch it receives.
 */
package com.MelvaLor.webkit;

import android.view.MotionEvent;
import android.view.View;

final class TouchConsumer implements View.OnTouchListener {
    final FullscreenVideoView video;

    TouchConsumer(FullscreenVideoView video) {
        this.video = video;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
