package com.uc.browser.launcher.widget;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

/**
 * Redraws the owning DragInfo on every frame of the attached animation.
 */
final class RedrawOnUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {

    final DragInfo owner;

    RedrawOnUpdateListener2(final DragInfo owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        this.owner.redraw();
    }
}
