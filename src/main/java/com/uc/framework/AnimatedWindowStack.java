/*
 * Keeps a stack of WindowView children with the root window at the bottom, and pops the top one
 * either at once or with an animation. popWindow stores the leaving window in topWindow and the
 * one below it in previousWindow. When the pop animates, a listener later posts a task, tracked in
 * pendingTasks, that calls completePop or cancelPop to send the final events and clear both
 * fields. clearPendingTasks runs at the start of every pop, so a transition still in progress is
 * settled before the fields are reused. After the first draw, measure and layout are skipped while
 * the stack is invisible, until either registered notification resets isDrawn.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.uc.util.device.DeviceInfo;
import com.uc.util.system.SystemUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

public class AnimatedWindowStack extends FrameLayout implements NotifyListener {
    private ViewGroup.OnHierarchyChangeListener hierarchyListener;
    boolean hasPendingFinish;
    private boolean isDrawn = false;
    boolean isDispatchingDraw = false;
    private boolean isPopAnimating;
    /**
     * Runnables posted to this view by the animation listeners; each removes itself when run, and
     * clearPendingTasks withdraws the rest from the message queue.
     */
    ArrayList pendingTasks = new ArrayList();
    WindowView previousWindow;
    WindowView rootWindow;
    WindowView topWindow;
    /**
     * Holds the root at index 0 and the newest window at the top; the root is never popped because
     * popWindow needs more than one entry.
     */
    Stack windowStack = new Stack();

    public AnimatedWindowStack(Context context, WindowView windowView) {
        super(context);
        assert windowView != null;
        this.rootWindow = windowView;
        this.topWindow = this.rootWindow;
        addView(windowView);
        this.windowStack.push(this.topWindow);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_18);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_1);
        this.hierarchyListener = new AnimatedWindowStackChangeListener(this);
        setOnHierarchyChangeListener(this.hierarchyListener);
    }

    final WindowView peekWindow() {
        return (WindowView) this.windowStack.peek();
    }

    /**
     * z selects an animated pop, which returns with topWindow and previousWindow still set for the
     * end task; with false the window is removed before the method returns.
     */
    final void popWindow(boolean z) {
        if (this.windowStack.size() > 1) {
            // Settles any earlier transition first, since the lines below overwrite topWindow and
            // previousWindow.
            clearPendingTasks();
            this.topWindow = (WindowView) this.windowStack.pop();
            this.previousWindow = (WindowView) this.windowStack.peek();
            if (this.topWindow != this.rootWindow && this.topWindow != null) {
                new StringBuilder("PopWindow: ").append(this.topWindow);
                // An animated pop first makes a see-through window opaque and redraws it.
                if (!this.topWindow.isOpaque() && z) {
                    this.topWindow.setOpaque(true);
                    this.topWindow.invalidate();
                }
                // completePop may have hidden the window below when this one covered it, so it is
                // shown again before being revealed.
                if (this.previousWindow.getVisibility() != View.VISIBLE) {
                    this.previousWindow.setVisibility(View.VISIBLE);
                }
                if (z) {
                    this.topWindow.sendEvent((byte) 3);
                    this.previousWindow.sendEvent((byte) 0);
                    // A window-supplied Animation takes priority; PopAnimationEndListener handles
                    // its end, and isPopAnimating lets clearPendingTasks cancel it.
                    Animation popAnimation = this.topWindow.getPopAnimation();
                    if (popAnimation != null) {
                        popAnimation.setAnimationListener(new PopAnimationEndListener(this));
                        this.isPopAnimating = true;
                        this.topWindow.startAnimation(popAnimation);
                        return;
                    } else {
                        // Without one, the window slides right by the stack's width over 300 ms;
                        // cancel and the reset to translation 0 drop any half-run slide, so the
                        // slide always starts from rest.
                        ViewPropertyAnimator animate = this.topWindow.animate();
                        animate.cancel();
                        this.topWindow.setTranslationX(0.0f);
                        animate.translationX((float) getWidth());
                        animate.setDuration(300);
                        animate.setInterpolator(new DecelerateInterpolator());
                        animate.setListener(new PopTranslationListener(this));
                        this.isPopAnimating = true;
                        // The layer type set here is set back to 0 by PopTranslationEndTask when
                        // the slide ends.
                        DeviceInfo.setLayerType(this.topWindow, 2);
                        DeviceInfo.buildViewLayer(this.topWindow);
                        animate.start();
                        return;
                    }
                }
                // Immediate path: clearing windowAnimations on WindowManager params stops the
                // window manager from animating the change, and the params are pushed again only
                // if the view is attached.
                ViewGroup.LayoutParams layoutParams = this.topWindow.getLayoutParams();
                if (layoutParams != null && layoutParams instanceof WindowManager.LayoutParams) {
                    ((WindowManager.LayoutParams) layoutParams).windowAnimations = 0;
                    if (this.topWindow.getParent() != null) {
                        FullScreenController.updateViewInWindow(getContext(), this.topWindow, layoutParams);
                    }
                }
                this.topWindow.sendEvent((byte) 5);
                this.previousWindow.sendEvent((byte) 2);
                removeView(this.topWindow);
                this.topWindow.sendEvent((byte) 13);
                SystemUtil.scheduleCleanup(100);
                // Clearing both fields keeps a later clearPendingTasks from finishing or
                // cancelling a pop that is already done.
                this.topWindow = null;
                this.previousWindow = null;
            }
        }
    }

    /**
     * Removes every window between root and top, then pops the top without animation, leaving only
     * the root. Example with size 4: indexes 2 and 1 are removed, then popWindow pops what was
     * index 3. Working downward keeps the lower indexes valid after each removal.
     */
    final void popToRootWindow() {
        int size = this.windowStack.size();
        if (size != 1) {
            for (int i = size - 2; i > 0; i--) {
                WindowView windowView = (WindowView) this.windowStack.remove(i);
                new StringBuilder("PopToRootWindow: ").append(windowView);
                removeView(windowView);
                windowView.sendEvent((byte) 13);
            }
            popWindow(false);
        }
    }

    @Override
    protected void onMeasure(int i, int i2) {
        // After a first draw, a stack set INVISIBLE keeps its old size instead of measuring its
        // children; setMeasuredDimension is still called because onMeasure must set a dimension.
        if (!this.isDrawn || getVisibility() != View.INVISIBLE) {
            super.onMeasure(i, i2);
        } else {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        // Same rule as onMeasure: child layout is skipped while the stack has been drawn and is
        // invisible.
        if (!this.isDrawn || getVisibility() != View.INVISIBLE) {
            super.onLayout(z, i, i2, i3, i4);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        this.isDrawn = true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Raised only while children draw, so the hierarchy listener can assert that no child is
        // added or removed mid-draw.
        this.isDispatchingDraw = true;
        super.dispatchDraw(canvas);
        this.isDrawn = true;
        this.isDispatchingDraw = false;
    }

    @Override
    public void notify(NotifyEvent notifyEvent) {
        if (notifyEvent.type == NotificationCenter.NOTIFY_ID_18) {
            this.isDrawn = false;
        } else if (notifyEvent.type == NotificationCenter.NOTIFY_ID_1) {
            this.isDrawn = false;
        }
    }

    /**
     * Ends a transition without removing topWindow. Events 4 and 1 go to the two windows, and the
     * window below becomes INVISIBLE when the top is not opaque and GONE when the top covers it.
     * With either field null, only the flag and fields are reset.
     */
    final void completePop() {
        if (this.topWindow != null && this.previousWindow != null) {
            if (!this.topWindow.isOpaque()) {
                this.previousWindow.setVisibility(View.INVISIBLE);
            }
            this.previousWindow.sendEvent((byte) 4);
            this.topWindow.sendEvent((byte) 1);
            if (this.topWindow.coversPrevious()) {
                this.previousWindow.setVisibility(View.GONE);
            }
        }
        this.hasPendingFinish = false;
        this.topWindow = null;
        this.previousWindow = null;
    }

    /**
     * Ends a pop by sending events 1 and 4, removing topWindow and sending it 13. With either
     * field null, only the flag, the cleanup request and the fields change.
     */
    final void cancelPop() {
        if (this.topWindow != null && this.previousWindow != null) {
            this.previousWindow.sendEvent((byte) 1);
            this.topWindow.sendEvent((byte) 4);
            removeView(this.topWindow);
            this.topWindow.sendEvent((byte) 13);
        }
        this.isPopAnimating = false;
        SystemUtil.scheduleCleanup(100);
        this.topWindow = null;
        this.previousWindow = null;
    }

    /**
     * Removing the callbacks first keeps a posted task from running later against fields the next
     * pop has changed.
     */
    final void clearPendingTasks() {
        if (this.pendingTasks.size() > 0) {
            Iterator it = this.pendingTasks.iterator();
            while (it.hasNext()) {
                removeCallbacks((Runnable) it.next());
            }
            this.pendingTasks.clear();
        }
        if (this.topWindow != null) {
            this.topWindow.setAnimation(null);
        }
        if (this.previousWindow != null) {
            this.previousWindow.setAnimation(null);
        }
        // When both flags are set, completePop runs first and nulls the fields, so cancelPop then
        // only resets isPopAnimating and schedules cleanup.
        if (this.hasPendingFinish) {
            completePop();
        }
        if (this.isPopAnimating) {
            cancelPop();
        }
        SystemUtil.runPendingCleanup();
    }
}
