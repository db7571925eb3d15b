/*
 * Grid that stops layout and touch handling while its recorded item count differs from the
 * adapter's. It never draws a top fading edge.
 */
package com.uc.util.view;

import android.content.Context;
import android.view.MotionEvent;

final class SafeGridView extends GridViewBuilder$InnerGridView {
    final GridViewBuilder owner;

    SafeGridView(GridViewBuilder gridViewBuilder, Context context) {
        super(context, null, 0);
        this.owner = gridViewBuilder;
    }

    @Override
    protected final float getTopFadingEdgeStrength() {
        return 0.0f;
    }

    // Layout and touch handling are skipped while the view's count differs from the adapter's.
    @Override
    protected final void layoutChildren() {
        // getCount updates only when the adapter reports a data change, so layout resumes once the
        // two counts agree again.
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
