package com.uc.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.uc.widget.toolbar.ToolbarItem;

/**
 * A horizontal row of toolbar items. drawMode 1 draws the row through a hardware layer (see
 * SystemUtil.getDrawMode), 0 draws it directly.
 */
public class ToolbarItemRow extends LinearLayout {
    public int drawMode;

    public ToolbarItemRow(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setLayerType(drawMode == 1 ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, null);
    }

    /** Gives every toolbar item of the row the current theme's look again. */
    public void refreshTheme() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ToolbarItem) {
                ((ToolbarItem) child).refreshSkin();
            }
        }
    }
}
