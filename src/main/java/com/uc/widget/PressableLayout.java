/*
 * A LinearLayout that shows press feedback on one chosen child, pressedView, rather than on all of
 * its children.
 */
package com.uc.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 触摸时同步设置指定子控件按下状态的layout
 */

public final class PressableLayout extends LinearLayout {
	/**
	 * 被按下的子控件
	 */
    public View pressedView;

    public PressableLayout(Context context) {
        super(context);
    }

    /**
     * 不向子控件分发按下状态，
     * 只由onTouchEvent()设置pressedView的按下状态
     */
    @Override
    protected final void dispatchSetPressed(boolean isPress) {
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionevent) {
        int action = motionevent.getAction();
        // The layout's own touch handling runs first, and its result is returned, so it decides
        // whether later events of the gesture reach this method.
        boolean flag = super.onTouchEvent(motionevent);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // With no pressedView set, the event only triggers a redraw.
                if (null != pressedView) {
                    pressedView.setPressed(true);
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (null != pressedView) {
                    pressedView.setPressed(false);
                }
                invalidate();
                break;
            }
        }
        return flag;
    }
}
