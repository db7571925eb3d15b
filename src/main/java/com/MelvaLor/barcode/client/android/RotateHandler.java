/*
 * Drives a RotateView's animation: each 1000 message advances the rotation and redraws the view,
 * then queues the next one 100 ms later on the view's handler while the view's running flag is
 * set.
 */
package com.MelvaLor.barcode.client.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.uc.widget.RotateView;

public final class RotateHandler extends Handler {
    final RotateView view;

    public RotateHandler(RotateView view, Looper looper) {
        super(looper);
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                RotateView.advanceRotation(this.view);
                this.view.invalidate();

                if (this.view.running) {
                    // Removing pending messages first keeps only one tick queued, so repeated
                    // starts do not speed up the spin.
                    this.view.handler.removeMessages(1000);
                    this.view.handler.sendEmptyMessageDelayed(1000, 100L);
                }
                break;
            default:
                break;
        }
    }
}
