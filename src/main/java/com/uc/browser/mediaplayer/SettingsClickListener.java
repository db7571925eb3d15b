/*
 * Sends SETTINGS with a null argument to the controller's playerListener on click, reading the
 * listener at click time.
 */
package com.uc.browser.mediaplayer;

import android.view.View;

final class SettingsClickListener
    implements android.view.View.OnClickListener
{

    final PlayerControllerView controller;

    SettingsClickListener(PlayerControllerView controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view)
    {
        controller.playerListener.set(PlayerAction.SETTINGS, null);
    }
}
