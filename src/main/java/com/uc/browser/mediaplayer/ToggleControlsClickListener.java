/*
 * A click only closes the controller's more menu, unlike HideControlsClickListener, which also
 * sends HIDE_CONTROLS.
 */
package com.uc.browser.mediaplayer;

import android.view.View;

final class ToggleControlsClickListener
    implements android.view.View.OnClickListener
{

    final PlayerControllerView controller;

    ToggleControlsClickListener(PlayerControllerView controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view)
    {
        controller.hideMoreMenu();
    }
}
