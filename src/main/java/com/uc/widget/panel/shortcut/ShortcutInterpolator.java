/*
 * Ease-out timing: a fast start that ends at exactly 1.
 */
package com.uc.widget.panel.shortcut;

import android.view.animation.Interpolator;

/**
 * Exponential ease-out curve.
 */
final class ShortcutInterpolator implements Interpolator {
	@Override
	public final float getInterpolation(float input) {
        // An input of 0 gives 0; 0.5 gives about 0.97.
        return (float)((input != 1.0f) ? (1.0 + -Math.pow(2, -10.0f * input)) * 1.001 : 1.0);
    }
}
