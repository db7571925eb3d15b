/*
 * Quintic ease-out curve f(t) = (t - 1)^5 + 1, steep at first and flat at the end: f(0) = 0,
 * f(0.5) ≈ 0.969, f(1) = 1.
 */
package com.uc.browser.webwindow.fastswitch;

import android.view.animation.Interpolator;

final class EaseOutInterpolator implements Interpolator {
    final FlingRunnable owner;

    EaseOutInterpolator(FlingRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final float getInterpolation(float input) {
        float x = input - 1.0F;
        return x * (x * x * x * x) + 1.0F;
    }
}
