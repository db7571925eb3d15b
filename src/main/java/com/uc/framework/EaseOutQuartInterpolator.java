/*
 * Maps animation progress x to (x-1)^5 + 1, so motion starts fast and eases into 1; for example,
 * 0.5 maps to 0.96875.
 */
package com.uc.framework;

import android.view.animation.Interpolator;

final class EaseOutQuartInterpolator implements Interpolator {
    EaseOutQuartInterpolator() {
    }

    @Override
    public final float getInterpolation(float input) {
        input -= 1.0f;
        return (input * (input * input * input * input)) + 1.0f;
    }
}
