/*
 * GridView base for SafeGridView, with a field that holds the notification listener registered for
 * the grid.
 */
package com.uc.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

class GridViewBuilder$InnerGridView extends GridView {
    Object themeListener;

    public GridViewBuilder$InnerGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
