/*
 * Click handler for one quality choice. It detaches the given frame layout from its parent. If a
 * playerListener is set, it then calls onQualityMenuDismissed and requests SWITCH_QUALITY with the
 * quality bound at construction.
 */
package com.uc.browser.mediaplayer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

final class RemoveViewClickListener
    implements android.view.View.OnClickListener
{

    final PlayerControllerView controller;
    final FrameLayout layout;
    final LinearLayout container;
    final VideoQuality quality;

    RemoveViewClickListener(PlayerControllerView controller, FrameLayout framelayout, LinearLayout linearlayout, VideoQuality videoquality)
    {
        this.controller = controller;
        layout = framelayout;
        container = linearlayout;
        quality = videoquality;
    }

    @Override
    public final void onClick(View view)
    {
        ViewGroup viewgroup = (ViewGroup)layout.getParent();
        // A null parent means the layout is already detached, so a repeated click does nothing: no
        // second dismissal and no second switch.
        if(viewgroup != null)
        {
            viewgroup.removeView(layout);
            if(controller.playerListener != null)
            {
                // The dismissal runs before the switch request, so the controller has finished
                // with the menu before the listener acts.
                PlayerControllerView.onQualityMenuDismissed(controller);
                controller.playerListener.set(PlayerAction.SWITCH_QUALITY, quality);
            }
        }
    }
}
