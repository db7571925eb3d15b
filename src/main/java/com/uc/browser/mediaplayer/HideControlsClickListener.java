/*
 * On click, closes the controller's more menu, then sends HIDE_CONTROLS when a playerListener is
 * set.
 */
package com.uc.browser.mediaplayer;

import android.view.View;

final class HideControlsClickListener
    implements android.view.View.OnClickListener
{

    final PlayerControllerView controller;

    HideControlsClickListener(PlayerControllerView controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view)
    {
        controller.hideMoreMenu();
        // The menu is closed even when there is no listener; only the action is skipped.
        if(controller.playerListener != null)
            controller.playerListener.set(PlayerAction.HIDE_CONTROLS, null);
    }
}
