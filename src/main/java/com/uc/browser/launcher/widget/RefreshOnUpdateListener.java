/*
 * Drives the owning DragInfo's refresh from an animation's frame ticks and ignores the animated
 * value; the body matches LayoutOnUpdateListener, with the owner fixed at construction.
 */
package com.uc.browser.launcher.widget;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

/**
 * Calls owner.refresh() on every frame of the attached animation.
 */
final class RefreshOnUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final DragInfo owner;

    RefreshOnUpdateListener(final DragInfo owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        this.owner.refresh();
    }
}
