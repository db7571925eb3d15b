/*
 * Counterpart of the forward angle listener: animProgress falls as the animated value rises, and
 * the view is repainted each frame.
 */
package com.MelvaLor.desktopwidget.animation;

import com.nineoldandroids.animation.ValueAnimator;

final class ReverseAngleUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final PieView view;
    final PieItem state;

    ReverseAngleUpdateListener(PieView view, PieItem item)
    {
        this.view = view;
        state = item;
    }

    @Override 
    public final void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        // An animated value of 0 gives π and 1 gives 0; 0.25 gives about 2.356.
        state.animProgress = (1.0F - ((Float)valueAnimator.getAnimatedValue()).floatValue()) * 3.1415927F;
        view.invalidate();
    }
}
