/*
 * List view that catches any Exception thrown by the framework's focus change, touch handling and
 * child layout. It reports the failure through ErrorReporter rather than letting it propagate to
 * the caller.
 */
package com.uc.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.uc.util.assistant.ErrorReporter;

public class ListViewEx extends ListView {

	public ListViewEx(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ListViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewEx(Context context) {
		super(context);
	}

    @Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
    	try {
    		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    	} catch(Exception ex) {
    		// The caught exception object is not passed on, so only the fact of a failure reaches
    		// the reporter.
    		ErrorReporter.handleException();
    	}
	}
    
    @Override
	public boolean onTouchEvent(MotionEvent event) {
    	// Stays false when super.onTouchEvent throws, so a failed event is reported as not
    	// consumed.
    	boolean r = false;
    	try {
    		r = super.onTouchEvent(event);
    	}catch(Exception e) {
    		ErrorReporter.handleException();
    	}
    	return r;
	}
    
    @Override
	public void layoutChildren() {
    	try {
    		super.layoutChildren();
    	}catch(Exception e) {
    		ErrorReporter.handleException();
    	}
	}
}
