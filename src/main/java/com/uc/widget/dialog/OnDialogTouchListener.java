/*
 * Callback receiving a touch MotionEvent, without a reference to any dialog.
 */
package com.uc.widget.dialog;

import android.view.MotionEvent;

public interface OnDialogTouchListener {
	void onTouch(MotionEvent event);
}
