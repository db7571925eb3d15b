/*
 * Holds the FloatViews of a window, and addFloatView keeps one per pair of add-on id and layout
 * id. findFloatView returns the first child, in child order, whose addonId equals the string, or
 * null for a null string or no match.
 */
package com.uc.browser.addon.floatview;

import android.content.Context;
import android.widget.FrameLayout;

public final class FloatViewContainer extends FrameLayout {
    public FloatViewContainer(Context context) {
        super(context);
    }

    public final FloatView findFloatView(String str) {
        FloatView floatView;
        if (str != null) {
            int i = 0;
            while (i < getChildCount()) {
                // Every child must be a FloatView, or this cast throws.
                floatView = (FloatView) getChildAt(i);
                if (str.equals(floatView.addonId)) {
                    return floatView;
                }
                i++;
            }
        }
        floatView = null;
        return floatView;
    }

    public final void addFloatView(FloatView floatView) {
        boolean alreadyAdded;
        FloatView findFloatView = findFloatView(floatView.addonId);
        // A view with the same id but a different layoutId does not block the add; lookups then
        // return the first of them.
        if (findFloatView == null || findFloatView.layoutId != floatView.layoutId) {
            alreadyAdded = false;
        } else {
            alreadyAdded = true;
        }
        if (!alreadyAdded) {
            addView(floatView);
        }
    }
}
