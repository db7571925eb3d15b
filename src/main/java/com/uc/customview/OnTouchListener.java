package com.uc.customview;

import android.view.MotionEvent;

/**
 * Unlike Android's View.OnTouchListener, this receives only the event, not a view.
 */
public interface OnTouchListener {
    /**
     * @param event The MotionEvent object containing full information about
     *        the event.
     * @return True if the listener has consumed the event, false otherwise.
     */
    boolean onTouch(MotionEvent event);
}
