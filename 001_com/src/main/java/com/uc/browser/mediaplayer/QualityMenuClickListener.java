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
        if(controller.playerControl != null)
        {
            Set set = controller.playerControl.getQualityOptions();
            if(set != null)
                PlayerControllerView.showQualityPanel(controller, set, controller.playerControl.getQuality());
        }
    }
}
