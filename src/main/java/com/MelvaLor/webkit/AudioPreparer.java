/*
 * Construction posts a runnable to the given looper that later sets ready, clears waiting and
 * wakes one waiter on this object.
 */
package com.MelvaLor.webkit;

import android.os.Handler;
import android.os.Looper;

final class AudioPreparer {
    boolean ready;
    boolean waiting;
    final HTML5Audio audio;

    AudioPreparer(HTML5Audio audio, Looper looper) {
        this.audio = audio;
        new Handler(looper).post(new AudioPreparedRunnable(this, audio));
    }
}
