/*
 * Copies each frame of a pie animation into a PieItem's animProgress and repaints the PieView that
 * owns it.
 */
package com.MelvaLor.desktopwidget.animation;

import com.nineoldandroids.animation.ValueAnimator;

final class AngleUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final PieView view;
    final PieItem state;

    AngleUpdateListener(PieView view, PieItem item)
    {
        this.view = view;
        state = item;
    }

    @Override 
    public final void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        // Scales the animated float by π, so 0.5 gives about 1.571 and 1 gives about 3.142.
        state.animProgress = 3.1415927F * ((Float)valueAnimator.getAnimatedValue()).floatValue();
        view.invalidate();
    }
}
