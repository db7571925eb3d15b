/*
 * Behaves exactly like ShowControlsClickListener: a click calls hideDramaMenu(true) and sends no
 * player action.
 */
package com.uc.browser.mediaplayer;

import android.view.View;

final class ShowPanelClickListener
    implements android.view.View.OnClickListener
{

    final PlayerControllerView controller;

    ShowPanelClickListener(PlayerControllerView controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view)
    {
        controller.hideDramaMenu(true);
    }
}
