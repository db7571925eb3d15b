/*
 * Gives the player window the controller's dispatcher and context, and, through onHostClose, a way
 * to stop the controller's current player.
 */
package com.uc.browser.mediaplayer;

import android.content.Context;

import com.uc.framework.MessageDispatcher;

final class PlayerHostAdapter implements com.uc.browser.mediaplayer.PlayerHost {
    final Context context;
    final MessageDispatcher dispatcher;
    final MediaPlayerController controller;

    PlayerHostAdapter(MediaPlayerController mpc, MessageDispatcher md, Context ctx) {
        controller = mpc;
        dispatcher = md;
        context = ctx;
    }

    @Override
    public final MessageDispatcher getDispatcher() {
        return dispatcher;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final void onHostClose() {
        // Does nothing once the controller has no player, such as after teardown.
        if (controller.player != null) {
            controller.player.getDataSource().set(PlayerAction.STOP, null);
        }
    }
}
