/*
 * Copies each animated value into the snapshot's alpha and invalidates the owner's layer so it
 * repaints. The animator must produce Integer values, since any other type fails the cast.
 */
package com.uc.browser.launcher.widget;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

final class IntegerValueUpdateListener implements
        ValueAnimator.AnimatorUpdateListener {

    final DragInfo owner;
    final SnapshotView target;

    IntegerValueUpdateListener(final DragInfo owner, final SnapshotView target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        this.target.alpha = (Integer) valueAnimator.getAnimatedValue();
        this.owner.layer.invalidate();
    }
}
