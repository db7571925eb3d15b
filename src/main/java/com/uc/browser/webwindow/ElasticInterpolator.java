/*
 * Maps animation progress through a decaying sine that overshoots 1 and then settles, giving an
 * elastic ease-out.
 */
package com.uc.browser.webwindow;

import android.view.animation.Interpolator;

final class ElasticInterpolator implements Interpolator {
    final float pi = 3.1415927F;
    final float halfPi = 1.5707964F;
    final FloatDownloadAnimView owner;

    ElasticInterpolator(FloatDownloadAnimView owner) {
        this.owner = owner;
    }

    public final float getInterpolation(float input) {
        // f(t) = 2^(-10t)·sin(2π(t−0.075)/0.3)+1, with 0 and 1 pinned; t = 0.5 gives 1+0.03125·0.5
        // ≈ 1.016.
        return (float) (input != 0.0F ? input == 1.0F ? 1 : Math.pow(2.0D, -10.0F * input)
                * 1.0D * Math.sin(6.283185307F * (input - 0.075F) / 0.3F) + 1.0D : 0);
    }
}
