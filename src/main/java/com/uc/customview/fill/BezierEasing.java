/*
 * Computes an easing value from a piecewise exponential function scaled so that ease(1) is 1. The
 * static initialiser also fills a 101-entry table by bisection on a cubic curve, but ease reads
 * only viscous and normalizer.
 */
package com.uc.customview.fill;

public final class BezierEasing {

	private static final float logRatio = (float) (Math.log(0.75) / Math.log(0.9));

	private static final float[] curvePoints = new float[101];
	/** 归一化常量, 使 ease(1) 为 1 */
	private static final float normalizer;
	/** 输入值的缩放倍数 */
	private static final float scale = 8.0F;

	static {
		float low = 0.0F;
		for (int i = 0; i <= 100; i++) {
			float target = i / 100.0F;
			float high = 1.0F;
			float t;
			float coef;

			// 二分查找曲线参数, x方向的误差小于 十万分之一
			do {
				t = (high - low) / 2.0F + low;
				coef = 3.0F * t * (1.0F - t);
				float x = ((1.0F - t) * 0.4F + 0.6F * t) * coef + t * t * t;

				if (Math.abs(x - target) < 0.00001D)
					break;

				if (x > target)
					high = t;
				else
					low = t;
			} while (true);
			curvePoints[i] = t * t * t + coef;
		}

		curvePoints[100] = 1.0F;
		normalizer = 1.0F / viscous(1.0F);
	}

	/**
	 * 返回缓动曲线上的值
	 * 
	 * @param f
	 *            输入值
	 * @return 归一化后的曲线值
	 */
	static float ease(float f) {
		return viscous(f) * normalizer;
	}

	/** 未归一化的曲线值 */
	private static float viscous(float f) {

		float result;
		// The input is multiplied by 8. Below 1 the curve is f - (1 - e^-f); above 1 it is (1 -
		// e^(1-f)) weighted by 1 - 1/e and offset by 1/e, so both pieces give 1/e at f = 1.
		// viscous(1) evaluates at 8, giving about 0.99942, so normalizer is about 1.0006.
		f *= scale;

		if (f < 1.0F)
			result = f - (1.0F - (float) java.lang.Math.exp(-f));
		else
			result = (1.0F - (float) java.lang.Math.exp(1.0F - f)) * 0.63212055F + 0.36787945F;
		return result;
	}
}
