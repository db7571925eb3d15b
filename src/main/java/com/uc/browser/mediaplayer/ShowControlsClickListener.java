/*
 * On click, calls hideDramaMenu(true) on the controller. Nothing is sent to playerListener, and
 * the flag is passed through unchanged.
 */
package com.uc.browser.mediaplayer;

import android.view.View;

final class ShowControlsClickListener
    implements android.view.View.OnClickListener
{

    final PlayerControllerView controller;

    ShowControlsClickListener(PlayerControllerView controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view)
    {
        controller.hideDramaMenu(true);
    }
}
