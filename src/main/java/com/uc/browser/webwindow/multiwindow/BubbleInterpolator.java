package com.uc.browser.webwindow.multiwindow;

import android.view.animation.Interpolator;

/** The guide bubble's pop: it grows past full size and settles back (tension 2). */
final class BubbleInterpolator implements Interpolator {
    private static final float TENSION = 2.0F;

    @Override
    public final float getInterpolation(float t) {
        t -= 1.0F;
        return t * t * ((TENSION + 1.0F) * t + TENSION) + 1.0F;
    }
}
