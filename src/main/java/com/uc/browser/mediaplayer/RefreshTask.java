/*
 * Pauses its EpisodePlayer when run; AudioFocusListener posts it on focus loss during playback.
 */
package com.uc.browser.mediaplayer;

final class RefreshTask implements Runnable {

    final EpisodePlayer player;

    RefreshTask(EpisodePlayer episodePlayer) {
        this.player = episodePlayer;
    }

    @Override
    public final void run() {
        player.pausePlayer();
    }
}
