/*
 * Content row that keeps its own reference to the owning dialog; its touch handling passes through
 * unchanged to the frame layout.
 */
package com.uc.widget.dialog;

import android.content.Context;
import android.view.MotionEvent;

final class ContentRow extends ColoredRow {
    final VerticalDialog dialog;

    ContentRow(VerticalDialog verticalDialog, Context context) {
        super(verticalDialog, context);
        this.dialog = verticalDialog;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }
}
