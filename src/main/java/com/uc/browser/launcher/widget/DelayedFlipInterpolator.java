package com.uc.browser.launcher.widget;

import android.view.animation.Interpolator;

final class DelayedFlipInterpolator implements Interpolator {

    final WidgetFlipController owner;

    DelayedFlipInterpolator(final WidgetFlipController owner) {
        this.owner = owner;
    }

    // Holds at 0 for the first 70% of the animation, then ramps linearly.
    @Override
    public final float getInterpolation(final float n) {
        float n2;
        if (!(n >= 0.0f) || !(n <= 0.7f)) {
            // For example, n=0.85 gives (0.85-0.7)/0.3 = 0.5. Inputs below 0 also take this branch
            // and go negative.
            n2 = (n - 0.7f) / 0.3f;
        } else {
            n2 = 0.0f;
        }
        return n2;
    }
}
