/*
 * Toolbar item with id 30039 that always uses the window-number layout, a centered icon with a
 * bold number text, and never shows the update tip. Callers can relabel the text, restore it to
 * the stored window count, mark it selected, or swap its icon by name.
 */
package com.uc.widget.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

public final class SelectableItem extends UpdateTipItem {
    private boolean selected = false;
    public boolean selectable;
    public boolean highlighted = false;

    public SelectableItem(Context context, String str, Boolean bool) {
        super(context, 30039, str, bool);
    }

    public SelectableItem(Context context, String str) {
        super(context, 30039, str);
    }

    @Override
    protected final void initView(Context context, int i, String str, String str2, boolean z, int i2, RelativeLayout.LayoutParams layoutParams) {
        // Forces the window-number style whatever the caller passed, so winNumStyle is true and
        // setWinNum updates the text.
        super.initView(context, i, str, str2, true, i2, layoutParams);
    }

    public final void setIconByName(String str) {
        // Uses the same orientation-aware lookup as the base icon, so a name that loads nothing
        // keeps the current icon.
        Drawable loadIconDrawable = loadIconDrawable(str);
        if (loadIconDrawable != null) {
            setIconDrawable(loadIconDrawable);
        }
    }

    public final void setItemSelected(boolean z) {
        this.selected = z;
        this.textView.setSelected(z);
    }

    @Override
    public final void refreshIcon() {
        super.refreshIcon();
    }

    @Override
    protected final void updateTipState() {
        setTipVisible(false);
    }

    @Override
    public final void setWinNum(int i) {
        super.setWinNum(i);
    }

    public final void setLabel(String str) {
        if (this.textView != null) {
            this.textView.setText(str);
        }
    }

    public final void restoreWinNumText() {
        if (this.textView != null) {
            this.textView.setText(String.valueOf(this.winNum));
        }
    }

    /** Lays the item out again, e.g. after it was drawn into a bitmap for an animation. */
    public final void initLayout() {
        requestLayout();
        invalidate();
    }
}
