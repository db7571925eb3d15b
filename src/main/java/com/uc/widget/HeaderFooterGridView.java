/*
 * Grid view that wraps its adapter in a HeaderFooterAdapter whenever it holds any header or footer
 * views, and keeps that adapter's column count in step with its own. The count given to
 * setNumColumns is cached here. It is handed to the adapter when the adapter is built, and again
 * after every measure pass. Clipping of children is turned off in both constructors. Touch
 * dispatch is swallowed whenever touchEnabled is false.
 */
package com.uc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * Specialized GridView that supports a list of views on its header and footer.
 */
public class HeaderFooterGridView extends GridView {
	private ArrayList headers = new ArrayList();
	private ArrayList footers = new ArrayList();
	/**
	 * Stays -1 until setNumColumns is called; onMeasure passes it on as is, while setAdapter only
	 * passes values above one.
	 */
	private int numColumns = -1;
	private int stretchMode = 0;
	private boolean touchEnabled = true;

	public HeaderFooterGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Calls the superclass directly because this class's own setClipChildren override does
		// nothing.
		super.setClipChildren(false);
	}

	public HeaderFooterGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setClipChildren(false);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		ListAdapter adapter = getAdapter();
		if (adapter != null && adapter instanceof HeaderFooterAdapter) {
			HeaderFooterAdapter hfAdapter = (HeaderFooterAdapter) adapter;
			hfAdapter.setNumColumns(numColumns);
		}
	}

	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true marks the event as handled, so neither the grid nor its children see it.
		if (!touchEnabled) return true;
		return super.dispatchTouchEvent(ev);
	}

	public void setClipChildren(boolean clipChildren) {
		// ignored, so clipping of children stays disabled
	}

	public void setNumColumns(int numColumns) {
		this.numColumns = numColumns;
		super.setNumColumns(numColumns);
	}

	public void setAdapter(ListAdapter adapter) {
		// With no headers and no footers, the given adapter is used unwrapped.
		if (headers.size() > 0 || footers.size() > 0) {
			HeaderFooterAdapter hfAdapter = new HeaderFooterAdapter(headers, footers, adapter);
			if (numColumns > 1) hfAdapter.setNumColumns(numColumns);
			hfAdapter.stretchMode = stretchMode;
			super.setAdapter(hfAdapter);
		} else {
			super.setAdapter(adapter);
		}
	}
}
