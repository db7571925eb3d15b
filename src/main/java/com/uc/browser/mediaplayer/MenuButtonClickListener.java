/*
 * Sends a MENU action with a null argument to the controller's playerListener when the attached
 * view is clicked. The clicked view itself is not used.
 */
package com.uc.browser.mediaplayer;

import android.view.View;

final class MenuButtonClickListener
    implements android.view.View.OnClickListener
{

    final PlayerControllerView controller;

    MenuButtonClickListener(PlayerControllerView controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view)
    {
        controller.playerListener.set(PlayerAction.MENU, null);
    }
}
