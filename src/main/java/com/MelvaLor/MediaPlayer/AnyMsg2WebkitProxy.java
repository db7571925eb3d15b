package com.MelvaLor.MediaPlayer;

import android.os.Handler;
import android.os.Looper;

/**
 * Carries a video surface's events (buffering, position, size, errors ...) to the web core's
 * side, which handles them on its own looper.
 */
public class AnyMsg2WebkitProxy extends Handler {
    public AnyMsg2WebkitProxy(Looper looper, Handler.Callback webkitSide) {
        super(looper, webkitSide);
    }

    /** Drops the events still queued, as for a new source. */
    public final void reset() {
        removeCallbacksAndMessages(null);
    }
}
