/*
 * Opens the quality menu on a tap, passing the player control's offered quality set and its
 * current quality to PlayerControllerView.showQualityMenu.
 */
package com.uc.browser.mediaplayer;

import android.view.View;

import java.util.Set;

final class QualityMenuClickListener
    implements android.view.View.OnClickListener
{

    final PlayerControllerView controller;

    QualityMenuClickListener(PlayerControllerView controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view)
    {
        // Does nothing without a player control, or when it offers no quality set.
        if(controller.dataSource != null)
        {
            // The set is read anew on each tap, so the menu reflects the options offered at that
            // moment.
            Set set = controller.dataSource.getQualityOptions();
            if(set != null)
                PlayerControllerView.showQualityMenu(controller, set, controller.dataSource.getQuality());
        }
    }
}
