package com.uc.browser.launcher.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The layer over the launcher in which dragged views are drawn and animated: the drag snapshot
 * and the views of folder flips sit here at the bounds their {@link AbsoluteLayoutParams} give.
 */
public class DragController extends FrameLayout {
    final DragListener dragListener;
    /** Set while a flip runs in the layer. */
    boolean animating;
    private final int[] location = new int[2];

    public DragController(Context context, DragListener listener) {
        super(context);
        this.dragListener = listener;
    }

    /** The bounds of a view of the launcher, in this layer's coordinates. */
    public final void getViewBounds(View view, Rect result) {
        dragListener.getViewBounds(view, result);
        getLocationInWindow(location);
        Rect origin = new Rect();
        dragListener.getRectInWindow(origin);
        // origin now holds minus the launcher's window origin.
        result.offset(-origin.left - location[0], -origin.top - location[1]);
    }

    /** The bounds of a view in this layer, in this layer's coordinates. */
    public final void getRelativeRect(View view, Rect result) {
        if (view.getLayoutParams() instanceof AbsoluteLayoutParams) {
            AbsoluteLayoutParams lp = (AbsoluteLayoutParams) view.getLayoutParams();
            result.set(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height);
        } else {
            result.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
    }

    /** The bounds of the menu entry a dragged icon flies to, in this layer's coordinates. */
    public final void getTargetRect(PulldownMenuItem target, Rect result) {
        getViewBounds(target, result);
    }

    /** Shifts a rect given in screen coordinates into this layer's coordinates. */
    public final void mapRectToLocal(Rect rect) {
        getLocationOnScreen(location);
        rect.offset(-location[0], -location[1]);
    }

    /** Shifts a rect given in screen coordinates into this layer's coordinates. */
    public final void mapToLocal(Rect rect) {
        mapRectToLocal(rect);
    }

    public final void removeSnapshot(SnapshotView view) {
        if (view != null && view.getParent() == this) {
            removeView(view);
        }
    }

    public final void removeFromHost(View view) {
        if (view != null && view.getParent() == this) {
            removeView(view);
        }
    }

    /** Takes every drag view out of the layer. */
    public final void clearDrag() {
        removeAllViews();
        invalidate();
    }

    /** Lays out the views left in the layer again, at the bounds their params give. */
    public final void resetLayout() {
        animating = false;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SnapshotView && !((SnapshotView) child).liveDraw) {
                // A snapshot that is not drawn live paints itself at its params' bounds.
                child.layout(0, 0, right - left, bottom - top);
            } else if (child.getLayoutParams() instanceof AbsoluteLayoutParams) {
                AbsoluteLayoutParams lp = (AbsoluteLayoutParams) child.getLayoutParams();
                child.layout(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height);
            } else {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }
}
