/*
 * Turns each animated value, a fraction from 0 to 1, into the shade paint's alpha and redraws the
 * shade.
 */
package com.MelvaLor.desktopwidget.animation;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

final class ShadeAlphaListener implements AnimatorUpdateListener {

    final ShadeView view;

    ShadeAlphaListener(ShadeView view)
    {
        this.view = view;
    }
    
    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        float f = ((Float)animation
                .getAnimatedValue()).floatValue();
        // Example: 0.6 gives 153, the level show sets, and 0 makes the shade fully transparent.
        view.paint.setAlpha((int)(f * 255));
        view.invalidate();
    }
}
