/*
 * Invalidates the widget on every animation frame. animateScale uses it so that scale changes on
 * its target show up as repaints.
 */
package com.uc.browser.launcher.widget;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

final class InvalidateOnUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final BaseLauncherWidget widget;

    InvalidateOnUpdateListener(final BaseLauncherWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        this.widget.invalidate();
    }
}
