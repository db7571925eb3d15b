/*
 * Invalidates its PosterView on every message, whatever it holds; built with the no-looper Handler
 * constructor, it binds to the looper of the thread that creates it.
 */
package com.MelvaLor.MediaPlayer;

import android.os.Handler;
import android.os.Message;

final class RedrawHandler extends Handler {

    final PosterView poster;

    RedrawHandler(PosterView posterView) {
        this.poster = posterView;
    }

    @Override
    public final void handleMessage(Message message) {
        this.poster.invalidate();
    }
}
