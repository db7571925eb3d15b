package com.uc.browser.webwindow;

import com.uc.browser.mediaplayer.CorePlayer;

/** Posted when a page's video leaves full screen while playing: the player plays on. */
final class PlayerResumeTask implements Runnable {
    final WebWindowClient client;
    final CorePlayer player;

    PlayerResumeTask(WebWindowClient client, CorePlayer player) {
        this.client = client;
        this.player = player;
    }

    @Override
    public final void run() {
        this.player.onResumeRequested();
    }
}
