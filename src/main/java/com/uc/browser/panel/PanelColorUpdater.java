/*
 * Per-frame listener for the background fade that combines the animator's current alpha with fixed
 * red, green and blue channels and paints the result while the container is attached.
 */
package com.uc.browser.panel;

import android.graphics.Color;

import com.nineoldandroids.animation.ValueAnimator;

final class PanelColorUpdater
        implements ValueAnimator.AnimatorUpdateListener
{
    final PanelShowTask outer;
    
    final int red;
    
    final int green;
    
    final int blue;
    
    PanelColorUpdater(PanelShowTask outer, int red, int green, int blue)
    {
        this.outer = outer;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
    
    public final void onAnimationUpdate(ValueAnimator animator)
    {
        // For example, an animated value of 128 with channels 10, 20 and 30 gives Color.argb(128,
        // 10, 20, 30).
        int color = Color.argb(((Integer) animator.getAnimatedValue()).intValue(),
                               red, green, blue);
        if (this.outer.panel.container.getParent() != null)
            this.outer.panel.container.setBackgroundColor(color);
    }
}
