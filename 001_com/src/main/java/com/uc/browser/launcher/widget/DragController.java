package com.uc.browser.launcher.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The layer over the launcher in which dragged views are drawn and animated.
 */
public class DragController extends FrameLayout {
    final DragListener dragListener;

    public DragController(Context context, DragListener listener) {
        super(context);
        this.dragListener = listener;
    }
}
