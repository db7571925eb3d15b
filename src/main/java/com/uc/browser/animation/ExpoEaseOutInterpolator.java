package com.uc.browser.animation;

import android.view.animation.Interpolator;

/**
 * 指数减速的动画插值器
 */
final class ExpoEaseOutInterpolator implements Interpolator {
    @Override
	/**
     * 根据input 计算动画差插值
     *
     * @param input 当前点的位置
     * @return float input对应的差插值
     */
    public float getInterpolation(float input) {
        // Input 1 maps to exactly 1. Elsewhere 0.5 gives (1 − 2^−5) × 1.001 ≈ 0.970, and 0 gives
        // 0.
        return (input == 1.0) ? (1.0f) :
                (float) ((-Math.pow(2.0, -10.0f * input) + 1) * 1.001);
    }
}
