/*
 * Calls release on the VideoPage's player when run, reading the player field at that moment rather
 * than at construction.
 */
package com.uc.browser.mediaplayer;

final class ReleaseTask implements Runnable {
    final VideoPage owner;

    ReleaseTask(VideoPage videoPage) {
        this.owner = videoPage;
    }

    @Override
    public final void run() {
        this.owner.player.release();
    }
}
