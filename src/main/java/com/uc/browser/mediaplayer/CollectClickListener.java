/*
 * A click becomes a COLLECT action with a null argument on the controller's playerListener. The
 * listener is read when the click happens, not at construction.
 */
package com.uc.browser.mediaplayer;

import android.view.View;

final class CollectClickListener
    implements android.view.View.OnClickListener
{

    final PlayerControllerView controller;

    CollectClickListener(PlayerControllerView controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view)
    {
        controller.playerListener.set(PlayerAction.COLLECT, null);
    }
}
