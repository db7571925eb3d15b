/*
 * A history row that carries its data record, list position and selectable flag. It reports
 * left-icon clicks to its listener and treats left state 2 as selected.
 */
package com.uc.browser.history;

import android.graphics.Rect;

import com.uc.customview.fill.TextIconView;

public final class HistoryItemView extends TextIconView {
    HistoryItemClickListener clickListener;
    HistoryItemData item = null;
    int position;
    boolean selectable;

    public HistoryItemView(boolean selectable) {
        enableFadeBackground();
        this.selectable = selectable;
    }

    @Override
    public final boolean isSelected() {
        // Selection is read from the left icon's state rather than a separate flag; state 2 means
        // selected.
        return getLeftState() == 2;
    }

    @Override
    public final boolean isInsideRightIcon(int index, Rect rect, int x) {
        if (index != 0) {
            return super.isInsideRightIcon(index, rect, x);
        }
        // allow a small touch slop to the left of the icon
        return rect != null && x >= rect.left - 9;
    }

    @Override
    public final void onLeftIconClick(int state) {
        super.onLeftIconClick(state);
        // Moving to left state 1 clears the right icon's state before the listener is told.
        if (state == 1) {
            resetRightState();
        }
        if (this.clickListener != null) {
            this.clickListener.onClick(this);
        }
        callInvalidate();
    }
}
