/*
 * Opens the more menu on click by calling the static PlayerControllerView.showMoreMenu with the
 * controller given at construction.
 */
package com.uc.browser.mediaplayer;

import android.view.View;

final class BackClickListener
    implements android.view.View.OnClickListener
{

    final PlayerControllerView controller;

    BackClickListener(PlayerControllerView controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view)
    {
        PlayerControllerView.showMoreMenu(controller);
    }
}
