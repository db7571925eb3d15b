/*
 * Fades a PieItem out while its animation runs and repaints the PieView on each frame.
 */
package com.MelvaLor.desktopwidget.animation;

import com.nineoldandroids.animation.ValueAnimator;

final class FractionUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final PieView view;
    final PieItem state;

    FractionUpdateListener(PieView view, PieItem item)
    {
        this.view = view;
        state = item;
    }

    @Override 
    public final void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        // Uses the elapsed fraction rather than the animated value, so alpha goes from 1 down to
        // 0; a fraction of 0.25 gives 0.75.
        state.setAlpha(1.0F - valueAnimator.getAnimatedFraction());
        view.invalidate();
    }
}
