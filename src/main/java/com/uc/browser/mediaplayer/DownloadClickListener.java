package com.uc.browser.mediaplayer;

import android.view.View;

/**
 * The controller's download button asks the player to download the current video.
 */
final class DownloadClickListener implements View.OnClickListener {
    final PlayerControllerView controller;

    DownloadClickListener(PlayerControllerView controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        if (controller.playerListener != null) {
            controller.playerListener.set(PlayerAction.DOWNLOAD, null);
        }
    }
}
