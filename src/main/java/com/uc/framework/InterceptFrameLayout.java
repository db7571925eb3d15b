/*
 * FrameLayout whose drawing and touch handling can be taken over from outside. While suppressDraw
 * is set, children are not drawn. A TouchFilter, if set, may claim events before the normal
 * handling.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.FrameLayout;

final class InterceptFrameLayout extends FrameLayout {
    boolean suppressDraw;
    TouchFilter touchInterceptor;

    public InterceptFrameLayout(Context context) {
        super(context);
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        // Only the child pass is skipped; the layout's own background and onDraw still run.
        if (!suppressDraw) {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // When filterTouch returns true, the gesture is taken from the children, and the rest of
        // it arrives in onTouchEvent.
        return (touchInterceptor != null && touchInterceptor.filterTouch(event))
                || super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return (touchInterceptor != null && touchInterceptor.consumeTouch(event))
                || super.onTouchEvent(event);
    }
}
