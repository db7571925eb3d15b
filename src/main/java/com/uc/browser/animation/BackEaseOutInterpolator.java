/*
 * Back ease-out curve: input shifts by −1, so 0 maps to 0 and 1 to 1, overshooting 1 for inputs
 * above about 0.37.
 */
package com.uc.browser.animation;

import android.view.animation.Interpolator;

final class BackEaseOutInterpolator implements Interpolator {
    BackEaseOutInterpolator() {
    }

    @Override
    public final float getInterpolation(float input) {
        input = (float) ((double) input - 1.0D);
        return (input * input * (2.70158F * input + 1.70158F)) + 1.0F;
    }
}
