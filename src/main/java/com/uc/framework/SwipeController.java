/*
 * Tracks a horizontal swipe on a content view and, when the finger lifts, decides whether the
 * window settles back or exits, then drives a Scroller toward that end. In slide mode (1), the
 * content scrolls by up to its full width over a view supplied by the callback. In indicator mode
 * (2), a themed indicator drawable moves by its own width as swipeProgress grows.
 * dispatchSwipeTouch refuses swipes a touched child should handle, prepareBehindView readies a
 * drag, finishSwipe starts the final scroll, and stopScrolling posts SwipeExitTask when that
 * scroll ended in an exit.
 */
package com.uc.framework;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.system.SystemUtil;

public final class SwipeController {
    private static final Interpolator SCROLL_INTERPOLATOR = new EaseOutQuartInterpolator();
    private int accumulatedScrollX;
    /**
     * Duration in ms for a scroll of half the view's width; computeScrollDuration scales it by
     * distance.
     */
    private int baseDuration = 450;
    View behindView;
    private boolean childSwipeResult = false;
    View contentView;
    WindowCallback callback;
    View draggedView;
    Drawable fallbackShadow;
    private int[] gradientColors = {856756497, 0};
    private NamedHandler handler;
    Drawable indicatorDrawable;
    int indicatorWidth;
    boolean isSettling = false;
    private boolean isChildSwipeable = false;
    boolean isTracking = false;
    float lastDelta;
    float lastTouchX;
    int maxFlingVelocity;
    private int minFlingDistance;
    private int minFlingVelocity;
    private boolean shouldExit = false;
    GradientDrawable shadowDrawable;
    int shadowWidth;
    Scroller scroller;
    float swipeProgress;
    int swipeMode;
    /**
     * 0 when idle and 2 while finishSwipe's scroll runs; stopScrolling sets it back to 0.
     */
    int scrollState = 0;
    float touchDownX;
    float touchDownY;
    int touchSlop;
    VelocityTracker velocityTracker;

    public SwipeController(View view, WindowCallback windowCallback) {
        this.contentView = view;
        this.callback = windowCallback;
        this.handler = new NamedHandler(getClass().getName(), Looper.getMainLooper());
        ViewConfiguration viewConfiguration = ViewConfiguration.get(view.getContext());
        float f = view.getContext().getResources().getDisplayMetrics().density;
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
        // Thresholds scale with screen density: at density 3, minFlingVelocity is 1200,
        // minFlingDistance 75 and shadowWidth 6.
        this.minFlingVelocity = (int) (400.0f * f);
        this.maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        this.minFlingDistance = (int) (25.0f * f);
        this.shadowWidth = (int) (2.0f * f);
        this.scroller = new Scroller(view.getContext(), SCROLL_INTERPOLATOR);
        // When SystemUtil allows sliding, slide mode gets a gradient shadow and a plain colour
        // fallback; otherwise indicator mode loads a drawable, picking the large-screen asset when
        // ViewHelper2 reports one.
        if (SystemUtil.supportsSlideSwipe()) {
            this.swipeMode = 1;
            this.indicatorWidth = (int) (f * 25.0f);
            this.shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, this.gradientColors);
            this.shadowDrawable.setGradientType(0);
            this.fallbackShadow = new ColorDrawable(335544320);
            return;
        }
        this.swipeMode = 2;
        if (ViewHelper2.isLargeScreen()) {
            ThemeManager.getInstance().ensureLoaded();
            this.indicatorDrawable = ThemeResources.getDrawable("window_swipe_indicator.720p.png");
            return;
        }
        ThemeManager.getInstance().ensureLoaded();
        this.indicatorDrawable = ThemeResources.getDrawable("window_swipe_indicator.png");
    }

    /**
     * Pre-measures and lays out the view behind at the given size while it is GONE, so it is ready
     * when shown; a view that is not GONE, or is already that size, is left alone.
     */
    final void layoutBehindView(int i, int i2) {
        if (this.behindView != null && this.behindView.getVisibility() == View.GONE) {
            if (i != this.behindView.getMeasuredWidth() || i2 != this.behindView.getMeasuredHeight()) {
                this.behindView.measure(View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(i2, View.MeasureSpec.EXACTLY));
                this.behindView.layout(0, 0, i, i2);
                this.behindView.invalidate();
            }
        }
    }

    /**
     * Recursively hit-tests the point (i, i2), in view's coordinates, and returns false when the
     * swipe belongs to a child: a SwipeableChild whose canChildSwipe is false, or a view scrolled
     * right (scrollX above 0). z marks a view that was hit; a top-level call with false skips the
     * root's own scroll check.
     */
    final boolean dispatchSwipeTouch(View view, boolean z, int i, int i2) {
        // Each call, nested ones included, resets the sum, so after a nested call returns it holds
        // the scroll of the last view that call visited.
        if (this.accumulatedScrollX != 0) {
            this.accumulatedScrollX = 0;
        }
        if (z) {
            this.draggedView = view;
            if (view instanceof SwipeableChild) {
                this.isChildSwipeable = true;
                this.childSwipeResult = ((SwipeableChild) view).canChildSwipe();
                return this.childSwipeResult;
            }
            this.isChildSwipeable = false;
            this.accumulatedScrollX += view.getScrollX();
            if (this.accumulatedScrollX > 0) {
                return false;
            }
        }
        // The point moves into content coordinates by adding this group's scroll, then into each
        // child's frame by subtracting the child's left and top.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int scrollX = view.getScrollX();
            int scrollY = view.getScrollY();
            int i3 = i + scrollX;
            i2 += scrollY;
            int childCount = viewGroup.getChildCount();
            Rect rect = new Rect();
            // Children are checked from last to first, top-drawn first; the loop does not stop at
            // the first hit, so all overlapping children are checked.
            for (int i4 = childCount - 1; i4 >= 0; i4--) {
                View childAt = viewGroup.getChildAt(i4);
                childAt.getHitRect(rect);
                if (rect.contains(i3, i2)) {
                    // The return value is ignored; the result comes back through isChildSwipeable,
                    // childSwipeResult and accumulatedScrollX.
                    dispatchSwipeTouch(childAt, true, i3 - childAt.getLeft(), i2 - childAt.getTop());
                    if (this.isChildSwipeable && !this.childSwipeResult) {
                        return false;
                    }
                    if (this.accumulatedScrollX > 0) {
                        return false;
                    }
                }
            }
        } else if (!z || this.accumulatedScrollX > 0) {
            return false;
        }
        return true;
    }

    /**
     * Resets shouldExit for a new drag. Slide mode asks the callback for the view behind and
     * treats the content view itself as none; indicator mode resets swipeProgress.
     */
    final void prepareBehindView() {
        this.shouldExit = false;
        if (this.swipeMode == 1) {
            this.behindView = this.callback.onGetViewBehind(this.contentView);
            if (this.behindView == this.contentView) {
                this.behindView = null;
            } else {
                layoutBehindView(this.contentView.getMeasuredWidth(), this.contentView.getMeasuredHeight());
            }
        } else {
            this.swipeProgress = 0.0f;
        }
    }

    /**
     * f is the drag distance, i the velocity and z a forced settle; i is reused first as the
     * target and then as the duration.
     */
    final void finishSwipe(float f, int i, boolean z) {
        // z2: settle back to the resting position; otherwise the window exits
        boolean z2 = true;
        this.draggedView = null;
        this.isTracking = false;
        this.isSettling = false;
        if (this.swipeMode == 1) {
            if (!z) {
                // A fling needs distance and velocity above their minimums; a non-negative
                // velocity then exits and a negative one settles. Otherwise position decides: exit
                // past half the width. Example: width 1080, scrollX -700, no fling gives 700 >
                // 540, so the window exits.
                if (Math.abs(f) > ((float) this.minFlingDistance) && Math.abs(i) > this.minFlingVelocity) {
                    if (i >= 0) {
                        z2 = false;
                    }
                } else if (Math.abs(this.contentView.getScrollX()) > this.contentView.getMeasuredWidth() / 2) {
                    z2 = false;
                }
            }
            this.shouldExit = !z2;
            int scrollX = this.contentView.getScrollX();
            if (z2) {
                i = 0;
            } else {
                // The exit target is one full width to the left. Continuing the example: dx =
                // -1080 - (-700) = -380, and the duration is (1 + 380/1080) * 450 / 2 = 304 ms.
                i = -this.contentView.getMeasuredWidth();
            }
            // A scroll already running is left alone, but shouldExit was still updated, so
            // stopScrolling acts on the new decision.
            if (this.scroller.isFinished()) {
                int i2 = i - scrollX;
                i = computeScrollDuration(i2);
                this.scrollState = 2;
                this.scroller.startScroll(scrollX, 0, i2, 0, i);
                this.contentView.invalidate();
                return;
            }
            return;
        }
        if (!z) {
            if (Math.abs(f) > ((float) this.minFlingDistance) && Math.abs(i) > this.minFlingVelocity) {
                if (i >= 0) {
                    z2 = false;
                }
            } else if (this.swipeProgress > 0.5f) {
                z2 = false;
            }
        }
        this.shouldExit = !z2;
        // Current indicator offset is -(1 - 2p) * W for progress p and intrinsic width W. With W
        // 100 and p 0.3 it starts at -40; settling goes to -100 (dx -60) and exiting goes to 0 (dx
        // 40).
        int intrinsicWidth = (int) (-((1.0f - (this.swipeProgress * 2.0f)) * ((float) this.indicatorDrawable.getIntrinsicWidth())));
        if (z2) {
            i = -this.indicatorDrawable.getIntrinsicWidth();
        } else {
            i = 0;
        }
        if (this.scroller.isFinished()) {
            int i3 = i - intrinsicWidth;
            if (z2) {
                i = computeScrollDuration(i3);
            } else {
                // An exit in indicator mode always takes a fixed 50 ms.
                i = 50;
            }
            this.scrollState = 2;
            this.scroller.startScroll(intrinsicWidth, 0, i3, 0, i);
            this.contentView.invalidate();
        }
    }

    /**
     * Posting to the main-looper handler runs the exit callback after this call returns rather
     * than inside it.
     */
    final void stopScrolling() {
        this.scrollState = 0;
        if (!this.scroller.isFinished()) {
            this.scroller.abortAnimation();
        }
        if (this.shouldExit) {
            this.handler.post(new SwipeExitTask(this));
        }
    }

    /**
     * The duration is half the base time plus a share that grows with distance over width, capped
     * at 600 ms. A full-width scroll takes 450 ms and a half-width one 337 ms. Anything past about
     * 1.67 widths hits the cap, and a zero width gives 450.
     */
    private int computeScrollDuration(int i) {
        float f = (float) this.baseDuration;
        float measuredWidth = (float) this.contentView.getMeasuredWidth();
        if (measuredWidth > 0.0f) {
            f = Math.min((((1.0f + (((float) Math.abs(i)) / measuredWidth)) * ((float) this.baseDuration)) / 2.0f), 600.0f);
        }
        return (int) f;
    }
}
