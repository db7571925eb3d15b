/*
 * Sends an OPTION_CLICK action with a null argument to the controller's playerListener on click.
 * The listener is looked up at click time.
 */
package com.uc.browser.mediaplayer;

import android.view.View;

final class OptionClickListener
    implements android.view.View.OnClickListener
{

    final PlayerControllerView controller;

    OptionClickListener(PlayerControllerView controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view)
    {
        controller.playerListener.set(PlayerAction.OPTION_CLICK, null);
    }
}
