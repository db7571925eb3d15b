/*
 * List that stops layout and touch handling while its recorded item count differs from the
 * adapter's. It never draws a top fading edge.
 */
package com.uc.util.view;

import android.content.Context;
import android.view.MotionEvent;

final class SafeListView extends BaseListView {
    final ListViewBuilder owner;

    SafeListView(ListViewBuilder listViewBuilder, Context context) {
        super(context);
        this.owner = listViewBuilder;
    }

    @Override
    protected final float getTopFadingEdgeStrength() {
        return 0.0f;
    }

    // Layout and touch handling are skipped while the view's count differs from the adapter's.
    @Override
    protected final void layoutChildren() {
        // ListView.layoutChildren throws IllegalStateException when these counts differ. Layout
        // therefore waits until a data-change notification updates getCount.
        if (getCount() == getAdapter().getCount()) {
            super.layoutChildren();
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (getCount() != getAdapter().getCount()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
