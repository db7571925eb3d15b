/*
 * Runnable that reports buffering as finished to one core player, so the call can be posted to run
 * later.
 */
package com.uc.browser.webwindow;

import com.uc.browser.mediaplayer.CorePlayer;

final class MediaPlayerStopTask implements Runnable {
    final WebWindowClient owner;
    final CorePlayer player;

    MediaPlayerStopTask(WebWindowClient webwindowclient, CorePlayer coreplayer) {
        owner = webwindowclient;
        player = coreplayer;
    }

    @Override
    public final void run() {
        player.onBufferingChanged(false);
    }
}
