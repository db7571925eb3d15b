/*
 * Eases with an overshoot: 0 maps to 0, 1 maps to 1, and 0.8 maps to about 1.046.
 */
package com.uc.browser.bookmark;

import android.view.animation.Interpolator;

final class BackEaseOutInterpolator implements Interpolator
{

    BackEaseOutInterpolator()
    {
    }

    @Override
    public final float getInterpolation(float f)
    {
        float f1 = (float)(f - 1D);
        float f2 = f1 * 2.70158F + 1.70158F;
        return f2 * (f1 * f1) + 1.0F;
    }
}
