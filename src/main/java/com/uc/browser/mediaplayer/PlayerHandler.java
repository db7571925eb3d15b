/*
 * Named handler that forwards each non-null message to its player's dispatchMessage, so message
 * handling lives in the player subclasses.
 */
package com.uc.browser.mediaplayer;

import android.os.Message;

import com.uc.framework.NamedHandler;

class PlayerHandler extends NamedHandler {
    public PlayerHandler(final AbstractVideoPlayer player) {
        super(PlayerHandler.class.getName());
        this.player = player;
    }

    @Override
    public void handleMessage(Message message) {
        if (message != null) {
            player.dispatchMessage(message);
        }
    }

    final AbstractVideoPlayer player;
}
