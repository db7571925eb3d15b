/*
 * Turns each animation frame's value into a pie item's alpha, then asks the pie view to redraw.
 */
package com.MelvaLor.desktopwidget.animation;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Copies the animated value straight into the item's alpha and redraws.
 */
final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final PieView view;
    final PieItem state;

    ProgressUpdateListener(PieView view, PieItem item)
    {
        this.view = view;
        state = item;
    }

    @Override 
    public final void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        // The value is used as-is, unlike FractionUpdateListener's one minus fraction, and the
        // animator must produce Float values or this cast fails.
        state.setAlpha(((Float)valueAnimator.getAnimatedValue()).floatValue());
        view.invalidate();
    }
}
