/*
 * Sends TOOLBAR_CLICK with a null argument to the controller's playerListener; the listener is
 * fetched when the click arrives.
 */
package com.uc.browser.mediaplayer;

import android.view.View;

final class ToolbarClickListener
    implements android.view.View.OnClickListener
{

    final PlayerControllerView controller;

    ToolbarClickListener(PlayerControllerView controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view)
    {
        controller.playerListener.set(PlayerAction.TOOLBAR_CLICK, null);
    }
}
