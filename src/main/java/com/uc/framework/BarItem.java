/*
 * Base for the bottom bar's cells: it paints a press-mask color on touch-down when enabled and
 * clears it on release or cancel, then always hands the event to FrameLayout so clicks still fire.
 */
package com.uc.framework;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

abstract class BarItem extends FrameLayout {
    final MainMenuPanel menu;
    
    public BarItem(MainMenuPanel menu, Context context) {
        super(context);
        this.menu = menu;
    }

    public abstract View createContentView();

    public abstract FrameLayout.LayoutParams createLayoutParams();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (isEnabled()) {
                setBackgroundColor(MainMenuPanel.getThemeColor("mainmenu_bottom_block_item_click_mask"));
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Clearing runs whether or not the view is enabled, so a mask set before a disable is
            // still removed.
            setBackgroundDrawable(null);
            break;

        default:
            break;
        }
        return super.onTouchEvent(event);
    }
}
