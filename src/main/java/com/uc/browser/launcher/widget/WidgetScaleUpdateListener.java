/*
 * Calls the owner's redraw on every animation frame, so each scale step is repainted.
 */
package com.uc.browser.launcher.widget;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

final class WidgetScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final DragInfo owner;

    WidgetScaleUpdateListener(final DragInfo owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        this.owner.redraw();
    }
}
