/*
 * Lets a pager pass touch events to a handler and ask it for a page index.
 */
package com.uc.widget;

import android.view.MotionEvent;

/**
 * TabPager的touch反馈接口
 */

public interface PagerTouchHandler {

    public abstract boolean handleTouch(MotionEvent motionevent);

    public abstract int getPageIndex();
}
