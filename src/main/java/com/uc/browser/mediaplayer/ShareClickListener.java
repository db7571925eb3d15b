/*
 * Sends SHARE with a null argument to the controller's playerListener whenever the attached view
 * is clicked.
 */
package com.uc.browser.mediaplayer;

import android.view.View;

final class ShareClickListener
    implements android.view.View.OnClickListener
{

    final PlayerControllerView controller;

    ShareClickListener(PlayerControllerView controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view)
    {
        controller.playerListener.set(PlayerAction.SHARE, null);
    }
}
