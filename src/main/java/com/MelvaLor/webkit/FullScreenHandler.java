/*
 * Runs queued recomputeViewAttributes requests on this handler's looper thread: what 1 carries the
 * child view in obj and goes back to the owning layout. Other codes get Handler's default
 * handling.
 */
package com.MelvaLor.webkit;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class FullScreenHandler extends Handler {
    final FullScreenFrameLayout owner;

    FullScreenHandler(FullScreenFrameLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            View child = (View) msg.obj;
            owner.recomputeViewAttributes(child);
            break;
        default:
            super.handleMessage(msg);
            break;
        }
    }
}
