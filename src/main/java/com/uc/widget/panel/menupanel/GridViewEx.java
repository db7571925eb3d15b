/*
 * Grid view for menu rows that asks for a new layout each time it is attached to a window.
 */
package com.uc.widget.panel.menupanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

class GridViewEx extends GridView {
	public GridViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewEx(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Schedules a fresh measure and layout after every re-attachment.
		requestLayout();
	}
}
