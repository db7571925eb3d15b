/*
 * View that plays a linear 0-to-1 ValueAnimator for one AnimationRenderer, forwards updates and
 * lifecycle events to it, and invalidates itself each frame. The static animating flag and
 * restoreVisibility are shared by all instances. When the renderer detaches, refresh hides this
 * view, drops the renderer and gives the container restoreVisibility.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.uc.util.system.SystemUtil;

public final class AnimationView extends View implements
    Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener, Refreshable {

    /**
     * Static, so isAnimating reports on any instance; it is true between start and end.
     */
    private static boolean animating = false;
    /**
     * Applied to the container in refresh. onAnimationStart resets it to INVISIBLE, so
     * setRestoreVisibility must be called after the start to take effect.
     */
    private static int restoreVisibility;
    
    private ValueAnimator animator;
    private AnimationRenderer renderer;

    private int pendingVisibility = 0;
    /**
     * 0 until the first draw, then 1 for a hardware canvas or -1 for a software one.
     */
    private int hwState = 0;

    /**
     * Must be set before setRenderer, which makes it visible without a null check.
     */
    PanelContainer container = null;

    public AnimationView(Context context) {
        super(context);
    }

    public static void setRestoreVisibility(int visibility) {
        restoreVisibility = visibility;
    }

    public static boolean isAnimating() {
        return animating;
    }

    /**
     * @param renderer The renderer for this animation
     */
    public final void setRenderer(AnimationRenderer renderer) {
        if (renderer == null) {
            throw new IllegalArgumentException("Argument renderer can't be null!");
        }

        // The cancel happens before the field changes, so the old renderer still receives the
        // cancel and end callbacks.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        this.renderer = renderer;
        this.renderer.host = this;

        // The animator is created once and reused; only its duration is reset for each renderer.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(this);
            animator.addListener(this);
        }
        
        container.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        
        animator.setDuration(this.renderer.getDuration());
        animator.start();
    }

    @Override
    public final void draw(Canvas canvas) {
        if (renderer != null) {
            renderer.drawFrame(canvas);
            
            if (hwState == 0) {
                hwState = SystemUtil.isHardwareCanvas(canvas) ? 1 : -1;
            }
        }
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (renderer != null) {
            renderer.onAnimationUpdate(animation);
            // On a software canvas only the bounds the renderer computes are redrawn; otherwise,
            // including before the first draw, the whole view is.
            if (hwState == -1) {
                renderer.computeBounds(dirtyRect);
                invalidate(dirtyRect);
            } else {
                invalidate();
            }
        }
    }
    
    private Rect dirtyRect = new Rect();

    @Override
    public final void onAnimationStart(Animator animation) {
        if (renderer != null) {
            renderer.onAnimationStart(animation);
        }
        restoreVisibility = INVISIBLE;
        animating = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        animating = false;
        if (renderer != null) {
            renderer.onAnimationEnd(animation);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        if (renderer != null) {
            renderer.onAnimationCancel(animation);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        if (renderer != null) {
            renderer.onAnimationCancel(animation);
        }
    }

    @Override
    public final void refresh() {
        // The renderer is unlinked in both directions so it cannot call refresh on this view
        // again.
        setVisibility(INVISIBLE);
        if (renderer != null) {
            renderer.host = null;
            renderer = null;
        }
        if (container != null) {
            container.setVisibility(restoreVisibility);
        }
    }
}
