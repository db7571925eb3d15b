/*
 * A transparent layer over a drama grid cell. On a finger press it tints itself with the theme's
 * press colour, but only while the owning cell is enabled. DramaItemView.hideControls clears the
 * tint back to transparent.
 */
package com.uc.browser.mediaplayer;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

final class DramaItemOverlay extends View {
    final DramaItemView owner;

    DramaItemOverlay(DramaItemView itemView, Context context) {
        super(context);
        owner = itemView;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (owner.enabled) {
                View overlay = owner.getOverlayView();
                overlay.setBackgroundColor(com.uc.framework.theme.ThemeManager.getInstance().getTheme().getColor(
                        "drama_view_drama_item_press_color"));
            }
        }
        return super.onTouchEvent(event);
    }
}
