/*
 * Adapts a video player to PlayerCallback, so that closing triggers a download of the player's
 * current episode.
 */
package com.uc.browser.mediaplayer;

final class ClosePlayerListener implements PlayerCallback {
    ClosePlayerListener(final AbstractVideoPlayer popupPlayer) {
        player = popupPlayer;
    }

    @Override
    public final void onClose() {
        player.downloadCurrentEpisode();
    }

    final AbstractVideoPlayer player;
}
