package com.uc.browser.launcher.widget;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.uc.browser.launcher.model.LauncherItem;
import com.uc.browser.launcher.widget2.FolderWidget;

import java.util.ArrayList;

/**
 * The state of one drag on the launcher: the dragged view and the grid it comes from, the
 * snapshot that follows the finger in the drag layer, and the animators that move it.
 */
public class DragInfo {

    /** The dragged view, as the drag callbacks hand it in. */
    public View sourceView;
    /** The same dragged view, under the names the drop handlers read it by. */
    public View view;
    public View itemView;
    /** The snapshot of the dragged view drawn in the drag layer. */
    public SnapshotView dragView;
    /** The item of the dragged view; also read for its span and cell. */
    public LauncherItem item;
    public LauncherItem cellSpec;
    public LauncherItem cellPosition;
    /** The grid the drag started in; the drop handlers follow it to the grid the view is in. */
    public CellGridLayout sourceGrid;
    public CellGridLayout sourceLayout;
    public CellGridLayout cellLayout;
    public CellGridLayout source;
    public boolean fromFolder;
    public FolderWidget sourceFolderInfo;
    public final Point touchPoint = new Point();
    /** The dragged view's bounds in the drag layer when the drag started. */
    public final Rect viewBounds = new Rect();
    /** Where the snapshot is now, in the drag layer. */
    public final Rect bounds = new Rect();
    /** The bounds the drop handlers test against the grid. */
    public final Rect dragRect = new Rect();
    public DragController layer;
    public DragController dragLayer;
    public LauncherView launcherView;
    /** Set when the drop reorders the grid rather than placing the view elsewhere. */
    public boolean reorder;
    public final ArrayList animators = new ArrayList();
    public Animator actionAnimator;
    public Animator layoutAnimator;
    public Animator pendingAnimator;
    public Animator pendingActionAnimator;

    private int touchOffsetX;
    private int touchOffsetY;
    private boolean dragging;
    private boolean dropped;
    private boolean cancelled;

    /** The offset of the touch point from the dragged view's top-left corner. */
    public final void setTouchOffset(int x, int y) {
        touchOffsetX = x - viewBounds.left;
        touchOffsetY = y - viewBounds.top;
    }

    public final void attach(DragController controller) {
        layer = controller;
        dragLayer = controller;
        if (controller != null && controller.dragListener instanceof ForwardingDragListener) {
            launcherView = ((ForwardingDragListener) controller.dragListener).launcher;
        }
    }

    /** Hands the dragged view, its grid and its item to every name they are read by. */
    public final void prepare() {
        view = sourceView;
        itemView = sourceView;
        sourceLayout = sourceGrid;
        cellLayout = sourceGrid;
        source = sourceGrid;
        cellSpec = item;
        cellPosition = item;
        dragging = true;
        dropped = false;
        cancelled = false;
    }

    public final void prepareBounds() {
        bounds.set(viewBounds);
        dragRect.set(viewBounds);
    }

    /** Puts the snapshot in the drag layer at the dragged view's bounds. */
    public final void prepareFeedback() {
        if (dragView == null || layer == null) {
            return;
        }
        dragView.setLayoutParams(new AbsoluteLayoutParams(bounds.left, bounds.top, bounds.width(),
                bounds.height()));
        if (dragView.getParent() == null) {
            layer.addView(dragView);
        }
        redraw();
    }

    /** Moves the snapshot so that the touch point stays at the same place on it. */
    public final void moveTo(int x, int y) {
        if (!dragging) {
            return;
        }
        bounds.offsetTo(x - touchOffsetX, y - touchOffsetY);
        refresh();
    }

    /** Draws the snapshot where bounds now are. */
    public final void redraw() {
        if (dragView != null && dragView.getLayoutParams() instanceof AbsoluteLayoutParams) {
            AbsoluteLayoutParams lp = (AbsoluteLayoutParams) dragView.getLayoutParams();
            lp.x = bounds.left;
            lp.y = bounds.top;
            lp.width = bounds.width();
            lp.height = bounds.height();
        }
        if (layer != null) {
            layer.invalidate();
        }
    }

    /** Hands the new bounds to the drop handlers, then redraws. */
    public final void refresh() {
        dragRect.set(bounds);
        redraw();
    }

    public final void prepareDrop() {
        dragging = false;
        dropped = true;
    }

    public final void finishDrag() {
        dragging = false;
    }

    public final void endDrag() {
        dragging = false;
    }

    public final void clearDragState() {
        touchOffsetX = 0;
        touchOffsetY = 0;
        reorder = false;
    }

    public final void cancel() {
        cancelled = true;
        dragging = false;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    public final void notifyDropped() {
        dropped = true;
        finish();
    }

    public final boolean isDropped() {
        return dropped;
    }

    /** Slides the snapshot to x, y over 200 ms, then runs endAction. */
    public final void animateTo(int x, int y, Runnable endAction) {
        final int fromX = bounds.left;
        final int fromY = bounds.top;
        final int dx = x - fromX;
        final int dy = y - fromY;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            float f = (Float) animation.getAnimatedValue();
            bounds.offsetTo(fromX + (int) (dx * f), fromY + (int) (dy * f));
            refresh();
        });
        animator.addListener(new ClearAnimOnEndListener(this, endAction));
        actionAnimator = animator;
        animators.add(animator);
        animator.start();
    }

    /** Fades the snapshot out and takes it out of the layer, then runs endAction. */
    public final void animateBack(Runnable endAction) {
        fadeOut(150, endAction);
    }

    /** Ends the drag: fades the snapshot out, then runs endAction. */
    public final void finish(Runnable endAction) {
        fadeOut(100, endAction);
    }

    /** Ends the drag at once: stops its animators and takes the snapshot out of the layer. */
    public final void finish() {
        dragging = false;
        for (Object a : new ArrayList(animators)) {
            ((Animator) a).cancel();
        }
        animators.clear();
        if (layer != null && dragView != null) {
            layer.removeSnapshot(dragView);
        }
    }

    private void fadeOut(long duration, Runnable endAction) {
        if (dragView == null || layer == null) {
            if (endAction != null) {
                endAction.run();
            }
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(dragView.alpha, 0);
        animator.setDuration(duration);
        animator.addUpdateListener(new IntegerValueUpdateListener(this, dragView));
        animator.addListener(new PostEndListener(this, dragView, endAction));
        pendingActionAnimator = animator;
        animators.add(animator);
        animator.start();
    }

    /** Moves the snapshot's top-left corner to x, y over 300 ms. */
    public final void animateMove(int x, int y, Runnable endAction) {
        animateTo(x, y, endAction);
    }

    /** Scales the snapshot about its centre. */
    public final void animateScale(float scale, long duration, Runnable endAction) {
        final Rect from = new Rect(bounds);
        ValueAnimator animator = ValueAnimator.ofFloat(1f, scale);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            float s = (Float) animation.getAnimatedValue();
            int w = (int) (from.width() * s);
            int h = (int) (from.height() * s);
            bounds.set(bounds.centerX() - w / 2, bounds.centerY() - h / 2,
                    bounds.centerX() - w / 2 + w, bounds.centerY() - h / 2 + h);
            redraw();
        });
        animator.addListener(new ClearLayoutAnimOnEndListener(this));
        animator.addListener(new RunOnEnd(endAction));
        layoutAnimator = animator;
        animators.add(animator);
        animator.start();
    }

    /** Fades the snapshot to alpha. */
    public final void animateFade(long duration, int alpha, Runnable endAction) {
        if (dragView == null) {
            if (endAction != null) {
                endAction.run();
            }
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(dragView.alpha, alpha);
        animator.setDuration(duration);
        animator.addUpdateListener(new IntegerValueUpdateListener(this, dragView));
        animator.addListener(new ClearPendingOnEndListener(this));
        animator.addListener(new RunOnEnd(endAction));
        pendingAnimator = animator;
        animators.add(animator);
        animator.start();
    }

    private static final class RunOnEnd extends com.nineoldandroids.animation.AnimatorListenerAdapter {
        private final Runnable action;

        RunOnEnd(Runnable action) {
            this.action = action;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (action != null) {
                action.run();
            }
        }
    }
}
