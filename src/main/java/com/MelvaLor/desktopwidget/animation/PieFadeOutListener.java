/*
 * Fades out the pie's shared fadePaint during the collapse animation and redraws the view on every
 * frame.
 */
package com.MelvaLor.desktopwidget.animation;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

final class PieFadeOutListener implements AnimatorUpdateListener {

    final PieView view;

    PieFadeOutListener(PieView view)
    {
        this.view = view;
    }
    
    @Override
    public final void onAnimationUpdate(ValueAnimator value)
    {
        // Only the first 141 ms change alpha. On animateCollapse's 340 ms linear run the fraction
        // is about 0.41 by then, so alpha falls from 255 to about 149 and holds there.
        if (value.getCurrentPlayTime() <= 141) {
            view.fadePaint.setAlpha((int) (255 * (1f - value.getAnimatedFraction())));
        }
        view.invalidate();
    }
}
