package com.uc.widget;

import android.content.Context;
import android.widget.ScrollView;

/**
 * A vertically scrolling container for one child.
 */
public class VerticalScrollView extends ScrollView {
    public VerticalScrollView(Context context) {
        super(context);
    }
}
