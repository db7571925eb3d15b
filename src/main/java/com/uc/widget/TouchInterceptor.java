/*
 * Hook that lets an object handle a MotionEvent and report a boolean outcome.
 */
package com.uc.widget;

import android.view.MotionEvent;

public interface TouchInterceptor {
	public boolean	handleTouch(MotionEvent event);
}
