/*
 * Wraps any view as a toolbar item by moving it into this item, and reports it as not a
 * placeholder so the toolbar gives it a weighted slot.
 */
package com.uc.widget.toolbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class CustomViewItem extends ToolbarItem {
    public View wrappedView;

    public CustomViewItem(Context context, int i, View view) {
        super(context, i, (String) null, (String) null);
        ViewGroup viewGroup;
        // A view can have only one parent, and addView would throw if it still had one, so the
        // view is detached first.
        if (view.getParent() != null) {
            viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
        }
        this.wrappedView = view;
        addView(this.wrappedView);
        setSoundEffectsEnabled(false);
    }

    @Override
    public final boolean isPlaceholder() {
        return false;
    }
}
