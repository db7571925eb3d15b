package com.uc.browser.mediaplayer;

import android.view.View;

/**
 * The "play with" entry of the more menu hands the video to another player.
 */
final class PlayWithClickListener implements View.OnClickListener {
    final PlayerControllerView controller;

    PlayWithClickListener(PlayerControllerView controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        controller.hideMoreMenu();
        PlayerControllerView.playWithOtherPlayer(controller);
    }
}
