/*
 * Animates a ScrollContainerView's offset between float values; bounded turns off the edge stop in
 * onAnimationUpdate.
 */
package com.uc.customview.fill;

import com.nineoldandroids.animation.ValueAnimator;

public final class ScrollAnimator extends ValueAnimator {
    final ScrollContainerView owner;
    boolean bounded;

    public ScrollAnimator(ScrollContainerView owner, float... values) {
        this.bounded = false;
        this.owner = owner;
        this.setFloatValues(values);
    }
}
