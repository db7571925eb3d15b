/*
 * Sends PLAY with a null argument to the controller's playerListener on click. What PLAY does is
 * up to the listener.
 */
package com.uc.browser.mediaplayer;

import android.view.View;

final class PlayClickListener
    implements android.view.View.OnClickListener
{

    final PlayerControllerView controller;

    PlayClickListener(PlayerControllerView controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view)
    {
        controller.playerListener.set(PlayerAction.PLAY, null);
    }
}
