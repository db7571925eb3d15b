/*
 * Lets a TouchInterceptGroup's redraw and layout requests drive its WrapperView. Invalidate goes
 * to callInvalidate. A layout request re-runs the wrapper's measure and layout at its current size
 * when both sides are positive; otherwise it asks for a normal layout.
 */
package com.uc.customview.wrapper;

import com.uc.customview.AdapterCallback;

/**
 * 一个Adapter对象，用于接受外层的invalidate和requestLayout对内部不同容器的invalidate和
 * requestLayout的影响
 * 
 * 
 */
final class WrapperCallback implements AdapterCallback {
    final WrapperView owner;

    WrapperCallback(WrapperView p) {
        owner = p;
    }

    public final void invalidate() {
        owner.callInvalidate();
    }

    public final void requestLayout() {
        if (owner.getWidth() > 0 && owner.getHeight() > 0)
            owner.measureAndLayout(owner.getWidth(), owner.getHeight());
        else
            owner.requestLayout();
    }

    public final void post(Runnable action) {
        owner.post(action);
    }
}
