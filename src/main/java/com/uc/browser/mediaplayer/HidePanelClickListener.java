/*
 * On click, sends HIDE_PANEL to playerListener and then hides the error tips.
 */
package com.uc.browser.mediaplayer;

import android.view.View;

final class HidePanelClickListener
    implements android.view.View.OnClickListener
{

    final PlayerControllerView controller;

    HidePanelClickListener(PlayerControllerView controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view)
    {
        controller.playerListener.set(PlayerAction.HIDE_PANEL, null);
        // Runs after the action is sent, so the listener acts while the tips are still showing.
        controller.hideErrorTips();
    }
}
