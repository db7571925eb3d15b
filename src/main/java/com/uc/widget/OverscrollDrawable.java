/*
 * Animates a drawable whose alpha and width follow how far a view is pulled. pull raises an
 * offset, which drives alpha, and a scale, which drives width, and enters EXPANDING; release
 * starts a 1000 ms shrink back to zero. draw interpolates between start and target values on a
 * decelerate curve, advances the state when an animation finishes and paints the drawable at the
 * canvas origin, returning true while the state is not IDLE so another frame is needed. A null
 * drawable keeps the state IDLE in draw, pull and release.
 */
package com.uc.widget;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public final class OverscrollDrawable
{
    /**
     * pull enters EXPANDING, release moves EXPANDING or REBOUND to SHRINKING, and draw moves
     * REBOUND to SHRINKING and SHRINKING to IDLE once their animation ends.
     */
    private static final int IDLE      = 0;
    private static final int EXPANDING = 1;
    private static final int SHRINKING = 2;
    private static final int REBOUND   = 3;
    private Drawable          drawable;
    private int               intrinsicWidth;
    int                       intrinsicHeight;
    int                       state;
    /**
     * Running sum of pull deltas since the last release; its sign decides whether a pull grows or
     * shrinks the effect.
     */
    private float             totalDelta;
    private float             currentOffset;
    private float             currentScale;
    private float             startOffset;
    private float             targetOffset;
    private float             startScale;
    private float             targetScale;
    private float             duration;
    private long              startTime;
    /**
     * When set, a finished EXPANDING animation turns into a 1000 ms REBOUND toward zero instead of
     * holding.
     */
    private boolean           reboundPending;
    private Interpolator      interpolator;

    public OverscrollDrawable(Drawable drawable)
    {
        this.drawable = null;
        this.intrinsicWidth = 0;
        this.intrinsicHeight = 0;
        this.state = IDLE;
        this.totalDelta = 0.0F;
        this.currentOffset = 0.0F;
        this.currentScale = 0.0F;
        this.startOffset = 0.0F;
        this.targetOffset = 0.0F;
        this.startScale = 0.0F;
        this.targetScale = 0.0F;
        this.reboundPending = false;
        this.interpolator = new DecelerateInterpolator();
        this.drawable = drawable;
        if (this.drawable != null)
        {
            this.intrinsicWidth = drawable.getIntrinsicWidth();
            this.intrinsicHeight = drawable.getIntrinsicHeight();
        }
    }

    public OverscrollDrawable()
    {
        this(null);
    }

    public final boolean isIdle()
    {
        return this.state == IDLE;
    }

    public final boolean draw(Canvas canvas)
    {
        boolean animating = false;
        if (this.drawable != null)
        {
            // Elapsed fraction of duration, capped at 1; e.g. 500 ms into a 1000 ms shrink gives
            // 0.5 before interpolation.
            float progress = Math.min((float)(AnimationUtils.currentAnimationTimeMillis() - this.startTime) / this.duration, 1.0F);
            float interpolated = this.interpolator.getInterpolation(progress);
            this.currentOffset = (interpolated * (this.targetOffset - this.startOffset) + this.startOffset);
            this.currentScale = (interpolated * (this.targetScale - this.startScale) + this.startScale);
            // EXPANDING with no pending rebound stays put, holding its values until release.
            // REBOUND switches to SHRINKING without restarting the clock, so on the next frame
            // SHRINKING is already complete and becomes IDLE.
            if (progress >= 0.999F)
                switch (this.state)
                {
                case IDLE:
                default:
                    break;
                case EXPANDING:
                	if (this.reboundPending) {
                		this.state = REBOUND;
                        this.startTime = AnimationUtils.currentAnimationTimeMillis();
                        this.duration = 1000.0F;
                        this.startOffset = this.currentOffset;
                        this.startScale = this.currentScale;
                        this.targetOffset = 0.0F;
                        this.targetScale = 0.0F;					
					}
                	break;
                case REBOUND:
                	this.state = SHRINKING;
                	break;
                case SHRINKING:
                	this.state = IDLE;
                    break;
                }
            // Offset maps to alpha, so an offset of 0.11 gives 255 * 0.11 = 28.
            this.drawable.setAlpha((int)(255.0F * Math.max(0.0F, Math.min(this.currentOffset, 1.0F))));
            // Scale stretches only the width: scale 1.5 on a 100 px wide drawable draws 150 px
            // wide at intrinsic height.
            int width = (int)(this.currentScale * this.intrinsicWidth);
            this.drawable.setBounds(0, 0, width, this.intrinsicHeight);
            this.drawable.draw(canvas);
        }
        else
        {
            this.state = IDLE;
        }
        if (this.state != IDLE)
            animating = true;
        return animating;
    }

    public final void pull(float deltaDistance)
    {
        if (this.drawable == null)
        {
        	this.state = IDLE;
        	return;
        }
        
        long animTime = AnimationUtils.currentAnimationTimeMillis();
        
        // Pulls are ignored while the rebound animation is still running
        if ((this.state == 3) && (animTime - this.startTime < this.duration)) {
			return;
		}
        
        // A pull that starts outside EXPANDING resets the scale to 1 before adding its own delta.
        if (this.state != EXPANDING)
          this.currentScale = 1.0F;
        this.state = EXPANDING;
        this.startTime = animTime;
        this.duration = 167.0F;
        this.totalDelta = (deltaDistance + this.totalDelta);
        float delta = Math.abs(deltaDistance);
        // A pull against the accumulated direction shrinks the effect: with totalDelta -0.25,
        // pull(0.05) makes the total -0.2 and delta -0.05.
        if ((deltaDistance > 0.0F) && (this.totalDelta < 0.0F))
        	delta = -delta;
        else if ((deltaDistance < 0.0F) && (this.totalDelta > 0.0F))
        	delta = -delta;
        // From offset 0 after a pull that starts outside EXPANDING, pull(0.1) gives offset 0.11
        // and scale 1 + 0.7 = 1.7, clamped to 1.5; start and target are set equal, so the 167 ms
        // animation holds steady.
        float newOffset = this.currentOffset + delta * 1.1F;
        this.currentOffset = (this.startOffset = Math.min(1.0F, Math.max(0.0F, newOffset)));
        float newScale = delta * 7.0F + this.currentScale;
        this.currentScale = (this.startScale = Math.min(1.5F, Math.max(0.0F, newScale)));
        this.targetOffset = this.currentOffset;
        this.targetScale = this.currentScale;
    }

    public final void release()
    {
        if (this.drawable == null)
        {
            this.state = IDLE;
            return;
        }
        // Acts only while pulling or rebounding; in SHRINKING or IDLE it does nothing.
        if ((this.state == EXPANDING) || (this.state == REBOUND))
        {
            this.totalDelta = 0.0F;
            this.state = SHRINKING;
            this.duration = 1000.0F;
            this.startTime = AnimationUtils.currentAnimationTimeMillis();
            this.startOffset = this.currentOffset;
            this.startScale = this.currentScale;
            this.targetOffset = 0.0F;
            this.targetScale = 0.0F;
        }
    }
}
