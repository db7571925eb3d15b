/*
 * Exponential ease-out curve, 1.001 × (1 − 2^(−10·input)): an input of 0.5 gives about 0.970, and
 * an input of exactly 1 is pinned to 1.
 */
package com.uc.browser.launcher.widget;

import android.view.animation.Interpolator;

/**
 * Exponential ease-out interpolator.
 *
 */
final class ExpoEaseOutInterpolator implements Interpolator {
    
    @Override
    public final float getInterpolation(float input) {
        float output = (float)((input == 1.0) ? 1.0 : 1.001 * (1 - Math.pow(2.0, -10 * input)));
        return output;
    }
}
