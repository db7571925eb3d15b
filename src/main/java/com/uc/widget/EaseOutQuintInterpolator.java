/*
 * Eases out as 1-(1-f)^5, fast at first and slow near the end; 0.5 maps to about 0.97.
 */
package com.uc.widget;

import android.view.animation.Interpolator;

/**
 * 缓出插值器
 */

final class EaseOutQuintInterpolator implements Interpolator {

    @Override
    public final float getInterpolation(float f) {
        float t = f - 1.0F;
        return t * (t * t * t * t) + 1.0F;
    }

}
