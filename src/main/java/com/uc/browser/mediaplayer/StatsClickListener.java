/*
 * On click, records the custom stat mo_8 and then asks the controller to show the drama menu.
 */
package com.uc.browser.mediaplayer;

import android.view.View;

import com.MelvaLor.model.StatsModel;

final class StatsClickListener
    implements android.view.View.OnClickListener
{

    final PlayerControllerView controller;

    StatsClickListener(PlayerControllerView controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view)
    {
        // The stat is recorded first, so it is kept even if showing the menu fails.
        StatsModel.addCustomStats("mo_8");
        controller.showDramaMenu();
    }
}
