/*
 * Drives a fling or timed scroll of a ScrollContainerView frame by frame, reposting itself to the
 * view after each step. Each run advances a DualScroller and passes the Y change since the
 * previous frame to scrollByClamped. The view's touch handling sets lastOffset, starts the
 * scroller and sets running. Clearing running, the scroller finishing or the view reaching an edge
 * ends the loop.
 */
package com.uc.customview.fill;

import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;

public final class FlingRunnable implements Runnable
{
    final ScrollContainerView view;
    DualScroller scroller;
    /**
     * Y scroller position applied at the previous frame; only the difference to the current
     * position moves the view.
     */
    int lastOffset;
    /**
     * run() does nothing once this is false, so a touch-down stops a fling before its next frame.
     */
    public boolean running;

    public FlingRunnable(ScrollContainerView container)
    {
        this.view = container;
        this.scroller = new DualScroller();

        DualScroller scroller = this.scroller;
        // Both axes glide with 60% of the platform scroll friction.
        float frictionFactor = ViewConfiguration.getScrollFriction() * 0.6F;
        scroller.xScroller.scrollFriction = frictionFactor;
        scroller.yScroller.scrollFriction = frictionFactor;
    }

    /**
     * Scales to 90% and caps at ±15000: 20000 becomes 18000, then 15000; -4000 becomes -3600.
     */
    static int clampVelocity(int velocity)
    {
        velocity = (int)(velocity * 0.9F);
        if (velocity > 15000)
        {
            velocity = 15000;
        }
        else if (velocity < -15000)
        {
            velocity = -15000;
        }
        return velocity;
    }

    @Override
    public final void run()
    {
        boolean valueSet = true;

        if (running && view.getChildCount() != 0)
        {
            DualScroller scroller = this.scroller;
            // A finished scroller still applies its last position once below; then valueSet ends
            // the loop.
            if (scroller.isFinished())
            {
                valueSet = false;
            }
            else
            {
                switch (scroller.flags)
                {
                    case 0:
                        // Timed mode: progress is elapsed time over the X duration, eased once and
                        // applied to both axes; 150 ms of 300 gives p 0.5.
                        long time = AnimationUtils.currentAnimationTimeMillis() - scroller.xScroller.startTime;
                        int duration = scroller.xScroller.duration;
                        if (time < duration)
                        {
                            float p = (float)time / (float)duration;
                            float q;
                            if (scroller.interpolator == null)
                            {
                                q = BezierEasing.ease(p);
                            }
                            else
                            {
                                q = scroller.interpolator.getInterpolation(p);
                            }
                            scroller.xScroller.setProgress(q);
                            scroller.yScroller.setProgress(q);
                        }
                        else
                        {
                            scroller.xScroller.finish();
                            scroller.yScroller.finish();
                        }
                        break;
                    case 1:
                        // Fling mode: a running axis is finished only when computeOffset and
                        // updateState both return false.
                        if ((!scroller.xScroller.finished) && (!scroller.xScroller.computeOffset()) && (!scroller.xScroller.updateState()))
                        {
                            scroller.xScroller.finish();
                        }
                        if ((!scroller.yScroller.finished) && (!scroller.yScroller.computeOffset()) && (!scroller.yScroller.updateState()))
                        {
                            scroller.yScroller.finish();
                        }
                        break;
                    default:
                        break;
                }

            }

            int currentY = scroller.yScroller.current;
            // The view moves by currentY - lastOffset, the scroller's change since the last frame.
            int distance = lastOffset - currentY;
            boolean moved = view.scrollByClamped(-distance);
            // Reposting only on success keeps a single pending post; a false from scrollByClamped
            // means an edge was reached.
            if ((valueSet) && (moved))
            {
                view.callInvalidate();
                lastOffset = currentY;
                view.post(this);
            }
            else
            {
                running = false;
            }

        }

    }
}
