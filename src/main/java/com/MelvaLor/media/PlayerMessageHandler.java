/*
 * Handles messages for a shared player event handler. Message 2 triggers a progress tick. Message
 * 3 drops the player and marks the shared view state invisible. Other codes are ignored.
 */
package com.MelvaLor.media;

import android.os.Handler;
import android.os.Message;

import com.MelvaLor.MediaPlayer.PlayerEventHandler;
import com.MelvaLor.MediaPlayer.ViewState;

final class PlayerMessageHandler extends Handler {
    /**
     * Static, so constructing another instance replaces the player for all instances, and message
     * 3 clears it for all of them.
     */
    private static PlayerEventHandler player = null;

    public PlayerMessageHandler(PlayerEventHandler playerW) {
        player = playerW;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 2:
                    if (player != null) {
                        player.onProgressTick();
                        return;
                    }
                    return;
                case 3:
                    // After this, message 2 does nothing until a new instance is constructed.
                    player = null;
                    VideoAdapter.currentState = ViewState.S_INVISIBLE;
                    return;
                default:
                    return;
            }
        }
    }
}
