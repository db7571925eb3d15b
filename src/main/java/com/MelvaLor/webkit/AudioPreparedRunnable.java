/*
 * Runs on the handler's looper and, under the holder's monitor, clears waiting, sets ready and
 * wakes one thread waiting on the holder.
 */
package com.MelvaLor.webkit;

final class AudioPreparedRunnable implements Runnable {
    final AudioPreparer holder;
    final HTML5Audio audio;

    AudioPreparedRunnable(AudioPreparer holder, HTML5Audio audio) {
        this.holder = holder;
        this.audio = audio;
    }

    @Override
    public final void run() {
        synchronized (this.holder) {
            this.holder.waiting = false;
            this.holder.ready = true;
            this.holder.notify();
        }
    }
}
