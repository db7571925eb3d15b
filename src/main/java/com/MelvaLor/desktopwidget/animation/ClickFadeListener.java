/*
 * Fades in the pie's shared fadePaint near the end of an animation and redraws the pie view on
 * every frame.
 */
package com.MelvaLor.desktopwidget.animation;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

final class ClickFadeListener implements AnimatorUpdateListener {

    final PieView view;

    ClickFadeListener(PieView pieView)
    {
        view = pieView;
    }
    
    @Override
    public final void onAnimationUpdate(ValueAnimator value)
    {
        // Alpha is left alone until a fraction of 0.7916667. After that, (f − 0.7916667)·24/5
        // climbs from 0 to about 1, so alpha reaches about 255 at the end.
        if (value.getAnimatedFraction() >= 0.7916667F) {
            view.fadePaint.setAlpha((int) (255
                    * (value.getAnimatedFraction() - 0.7916667F) * 24 / 5f));
        }
        view.invalidate();
    }
}
