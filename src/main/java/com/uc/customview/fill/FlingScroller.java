/*
 * Animates one coordinate over time in three modes: a spline fling from an initial velocity
 * (SPLINE), a smooth ease between two points (DECELERATE), and a constant-acceleration spring-back
 * (BACKOFF). init must run with a Context first, because physicalCoeff starts at zero and the
 * spline distance and duration formulas divide by it. startFling chooses the mode and end point.
 * computeOffset sets current for the present time and returns false once the phase's duration has
 * passed. updateState then chains the next phase: SPLINE to BACKOFF only when an edge shortened
 * the fling, and BACKOFF to DECELERATE back toward the edge.
 */
package com.uc.customview.fill;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;

/**
 * 弹道滑动动画执行器
 */
public final class FlingScroller {

	/**
	 * 当前正在滚动的位置
	 */
	int current;

	/**
	 * 滚动持续时间
	 */
	int duration;

	/**
	 * 因滑动到边缘而产生回弹累计的距离
	 */
	private int distance;

	/**
	 * 滚动开始时间（AnimationUtils.currentAnimationTimeMillis()）
	 */
	long startTime;

	/**
	 * 刷新速度
	 */
	float currentVelocity;

	/**
	 * 起始位置
	 */
	private int start;

	/**
	 * 终止位置
	 */
	private int finish;

	/**
	 * 滚动摩擦系数
	 */
	float scrollFriction = ViewConfiguration.getScrollFriction();

	/**
	 * 滚动状态（ScrollMode）
	 */
	private int state = SPLINE;

	/**
	 * 弹道滚动的速率
	 */
	private int velocity;

	// ---------------------------------弹道速率相关------------------------
	/**
	 * 物理系数（与屏幕像素密度相关）
	 */
	private static float physicalCoeff;

	/**
	 * 用于计算运动效果在重力参数方面的变量
	 */
	private static final float gravity = 386.0878f;
	// ---------------------------------弹道速率相关------------------------

	/**
	 * 弹道运动模式
	 */
	private static final int SPLINE = 0;

	/**
	 * 普通运动模式
	 */
	private static final int DECELERATE = 1;

	/**
	 * 阻尼运动模式
	 */
	private static final int BACKOFF = 2;

	/**
	 * 是否结束
	 */
	boolean finished = true;

	/**
	 * 摩擦加速度
	 */
	private float acceleration;

	/**
	 * 弹道滚动时间
	 */
	private int flingDuration;

	/**
	 * 弹道滑动距离
	 */
	private int flingDistance;

	/**
	 * About 2.358; sets the exponents used for fling duration and distance.
	 */
	private static final float DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));
	private static final float INFLEXION = 0.35f; // Tension lines cross at (INFLEXION, 1)
	private static final float START_TENSION = 0.5f;
	private static final float END_TENSION = 1.0f;
	private static final float P1 = START_TENSION * INFLEXION;
	private static final float P2 = 1.0f - END_TENSION * (1.0f - INFLEXION);
	private static final int NB_SAMPLES = 100;
	private static final float[] splinePosition;
	private static final float[] splineDuration;
	static {
		// Precomputes 101 samples of a cubic curve with control values P1 = 0.175 and P2 = 0.35.
		// For each time fraction i/100, bisection finds the parameter whose time component is
		// within 1e-5 of it, and the matching position is stored. splineDuration holds the inverse
		// lookup, and entry 100 of both tables is pinned to 1.
		splinePosition = new float[NB_SAMPLES + 1];
		splineDuration = new float[NB_SAMPLES + 1];

		float xMin = 0.0f;
		float yMin = 0.0f;

		for (int i = 0; i < NB_SAMPLES; i++) {
			final float alpha = (float) i / NB_SAMPLES;

			float xMax = 1.0f;
			float x, tx, coef;
			while (true) {
				x = xMin + (xMax - xMin) / 2.0f;
				coef = 3.0f * x * (1.0f - x);
				tx = coef * ((1.0f - x) * P1 + x * P2) + x * x * x;
				if (Math.abs(tx - alpha) < 1E-5) break;
				if (tx > alpha) xMax = x;
				else xMin = x;
			}
			splinePosition[i] = coef * ((1.0f - x) * START_TENSION + x) + x * x * x;

			float yMax = 1.0f;
			float y, dy;
			while (true) {
				y = yMin + (yMax - yMin) / 2.0f;
				coef = 3.0f * y * (1.0f - y);
				dy = coef * ((1.0f - y) * START_TENSION + y) + y * y * y;
				if (Math.abs(dy - alpha) < 1E-5) break;
				if (dy > alpha) yMax = y;
				else yMin = y;
			}
			splineDuration[i] = coef * ((1.0f - y) * P1 + y * P2) + y * y * y;
		}
		splinePosition[NB_SAMPLES] = splineDuration[NB_SAMPLES] = 1.0f;
	}

	/**
	 * 量滚动物体的重力影响
	 * 
	 * @param context
	 */
	public static void init(Context context) {
		// Density times 160 gives pixels per inch, which is then scaled by the gravity constant
		// and a 0.84 tuning factor. For example, density 2 gives 320 * 386.0878 * 0.84 ≈ 103780.
		final float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
		physicalCoeff = ppi
			// pixels per inch
			* gravity
			* 0.84f;
		// look and feel tuning
	}

	/**
	 * 按进度（0到1之间）设置当前位置
	 * @param aQuantity 0到1之间的进度
	 */
	final void setProgress(float aQuantity) {
		// Linear interpolation: start 100, finish 300 and progress 0.25 give 150.
		current = start + Math.round((finish - start) * aQuantity);
	}

	/**
	 * 根据初始速度求出摩擦加速度
	 * @param velocity 初速度
	 * @return 摩擦加速度
	 */
	private static float getAccelerationFor(int velocity) {
		// Fixed 2000 per second squared, opposite in sign to the velocity; zero counts as not
		// positive and gets +2000.
		return velocity > 0 ? -2000.0f : 2000.0f;
	}

	/**
	 * 根据目标值和期望值，重新计算弹道滑动时间
	 * 
	 * @param start 起始位置
	 * @param finish 边界位置
	 * @param aim 期望值
	 */
	private void adjustDuration(int start, int finish, int aim) {
		// q is the fraction of the full fling that reaches the edge, and duration is scaled by
		// splineDuration interpolated at q. A fling of 1000 from 0 clamped at 250 gives q 0.25 and
		// index 25. When q is 1 or more, duration is left unchanged.
		final float q = Math.abs((float) (aim - start) / (finish - start));
		final int index = (int) (NB_SAMPLES * q);
		if (index < NB_SAMPLES) {
			final float t_inf = (float) index / NB_SAMPLES;
			final float t_sup = (float) (index + 1) / NB_SAMPLES;
			final float d_inf = splineDuration[index];
			final float d_sup = splineDuration[index + 1];
			final float v = d_inf + (q - t_inf) / (t_sup - t_inf) * (d_sup - d_inf);
			this.duration *= v;
		}
	}

	/**
	 * 强制结束
	 */
	final void finish() {
		current = finish;
		finished = true;
	}

	/**
	 * 开始普通滑动。
	 * @param start 起始位置
	 * @param finish 终止位置
	 */
	private void startDecelerate(int start, int finish) {
		finished = false;
		state = DECELERATE;
		this.start = start;
		this.finish = finish;
		// velocity = finish - start carries the direction and distance = |delta|. Example: start
		// 300, finish 100 gives delta 200 and acceleration -2000, so duration = 1000 * sqrt(0.2) ≈
		// 447 ms. Equal start and finish give duration 0.
		final int delta = start - finish;
		acceleration = getAccelerationFor(delta);
		velocity = -delta;
		distance = Math.abs(delta);
		duration = (int) (1000.0 * Math.sqrt(-2.0 * delta / acceleration));
	}

	/**
	 * 弹道滑动
	 * @param start 起始位置
	 * @param velocity 初始速度
	 * @param min 最小坐标值
	 * @param max 最大坐标值
	 * @param over 超出范围的阈值
	 */
	final void startFling(
		int start,
		int velocity,
		int min,
		int max,
		int over) {
		// Runs at most two passes. Inside [min, max] it plans a spline fling clamped to the range.
		// Outside the range, motion away from it (or no motion) springs back from the edge. Inward
		// motion strong enough to re-enter widens the range to start and loops once more, so the
		// second pass plans an in-range fling. Weaker inward motion eases straight to the edge.
		int _max = max;
		int _min = min;
		while (true) {
			distance = over;

			finished = false;
			this.velocity = velocity;
			currentVelocity = velocity;
			flingDuration = duration = 0;
			startTime = AnimationUtils.currentAnimationTimeMillis();
			this.start = start;
			current = start;

			if (start <= _max && start >= _min) {
				state = SPLINE;
				double totalDistance = 0.0;

				// With zero velocity, finish equals start and duration stays 0.
				if (velocity != 0) {
					// 计算弹道滑动时间与距离
					this.duration = flingDuration = (int) (1000.0 * Math.exp(getSplineDeceleration(velocity) / (DECELERATION_RATE - 1.0)));
					totalDistance = getSplineFlingDistance(velocity);
				}

				flingDistance = (int) (totalDistance * Math.signum(velocity));
				this.finish = start + flingDistance;

				// 有边界坐标值时，重新计算时间
				if (this.finish < _min) {
					adjustDuration(this.start, this.finish, _min);
					this.finish = _min;
				}

				if (this.finish > _max) {
					adjustDuration(this.start, this.finish, _max);
					this.finish = _max;
				}
				return;
			}

			if (start > _min && start < _max) {
				finished = true;
				return;
			}

			final boolean alpha = start > _max;
			final int edge = alpha ? _max : _min;
			final int overDistance = start - edge;
			// True when the overshoot and the velocity share a sign or the velocity is 0, meaning
			// the motion heads further out or stands still outside the range.
			final boolean alpha1 = overDistance * velocity >= 0;
			if (alpha1) {
				// 已越界且继续向外运动：把时间回推到越过边界前，再回弹
				acceleration = getAccelerationFor(velocity == 0 ? start - edge : velocity);
				final float decelerationTime = -velocity / acceleration;
				// Treats the motion as a throw from the edge. The peak height is v²/(2|a|) plus
				// the current overshoot, and t = sqrt(2h/|a|). Example: v 0, overshoot 50 gives t
				// ≈ 0.224 s, so startTime moves back 223 ms and the edge velocity becomes 2000 *
				// 0.224 ≈ 447.
				final float totalTime = (float) Math.sqrt((velocity * velocity / 2.0f / Math.abs(acceleration) + Math.abs(edge - start)) * 2.0
					/ Math.abs(acceleration));
				startTime -= (int) ((totalTime - decelerationTime) * 1000.0f);
				this.start = edge;
				this.velocity = (int) (-acceleration * totalTime);
				startSpringBack();
				return;
			}

			// Inward motion: if a fling at this speed would travel further than the overshoot, it
			// re-enters the range.
			final boolean springback = getSplineFlingDistance(velocity) > Math.abs(overDistance);

			if (springback) {
				if (!alpha) {
					_min = start;
				}

				if (alpha) {
					_max = start;
				}

				over = this.distance;
				continue;
			}
			// Too slow to return on its own, so it eases directly to the edge.
			startDecelerate(start, edge);
			return;
		}
	}

	/**
	 * 计算样条减速的对数系数
	 * @param v 初速度
	 * @return 对数系数
	 */
	private double getSplineDeceleration(int v) {
		// l = ln(0.35 * |v| / (friction * physicalCoeff)); startFling calls this only with a
		// nonzero velocity.
		return Math.log(INFLEXION * Math.abs(v) / (scrollFriction * physicalCoeff));
	}

	/**
	 * 计算使某一初速度的物体滑行的距离
	 * @param v_0 初速度
	 * @return 滑行距离
	 */
	private double getSplineFlingDistance(int v_0) {
		final double l = getSplineDeceleration(v_0);
		final double decelMinusOne = DECELERATION_RATE - 1.0;
		// Distance = friction * physicalCoeff * exp(DECELERATION_RATE / (DECELERATION_RATE - 1) *
		// l).
		double xx =  scrollFriction * physicalCoeff * Math.exp(DECELERATION_RATE / decelMinusOne * l);
		return xx;
	}

	private void startSpringBack() {
		// v²/(2|a|) is the travel before stopping. If it exceeds the allowed distance, the
		// acceleration is raised so motion stops exactly there. Example: v 1000 and |a| 2000 give
		// 250; with distance 100, |a| becomes 1000² / 200 = 5000 and duration = 1000 * 1000 / 5000
		// = 200 ms.
		float springBackDis = velocity * velocity / (2.0f * Math.abs(acceleration));
		float alpha = Math.signum(velocity);

		if (springBackDis > distance) {
			acceleration = -alpha * velocity * velocity / (2.0f * distance);
			springBackDis = distance;
		}

		distance = (int) springBackDis;
		state = BACKOFF;
		finish = start + (int) (velocity <= 0 ? -springBackDis : springBackDis);
		duration = -(int) (1000.0f * velocity / acceleration);
	}

	/**
	 * 根据当前模式，切换至新的模式
	 * @return 当前是否在运动
	 */
	final boolean updateState() {
		switch (state) {
			case SPLINE:
				// A spline that ran its full flingDuration is done. One shortened by an edge
				// continues as a spring-back from the edge, using the velocity it had when it got
				// there.
				if (duration < flingDuration) {
					start = finish;
					velocity = (int) currentVelocity;
					acceleration = getAccelerationFor(velocity);
					startTime += duration;
					startSpringBack();
					break;
				}
				return false;
			case DECELERATE:
				return false;
			case BACKOFF:
				// From the spring-back peak (finish), eases back to the edge (start). startTime
				// advances by the finished phase's duration so the new phase starts where the last
				// one ended.
				startTime += duration;
				startDecelerate(finish, start);
				break;
			default:
				break;
		}
		// Computes the first position of the new phase at once.
		computeOffset();
		return true;
	}

	/**
	 * 根据经过的时间更新当前位置与速度
	 * 
	 * @return 是否仍在运动
	 */
	final boolean computeOffset() {
		final long elapsedTime = AnimationUtils.currentAnimationTimeMillis() - startTime;
		// Once the duration has passed, current is left at its last computed value.
		final boolean stopped = elapsedTime > duration;
		if (stopped) {
			return false;
		}

		double disponse = 0.0;

		switch (state) {
			case SPLINE:
				// Interpolates splinePosition at t = elapsed / flingDuration. The local slope
				// gives the velocity in units per second, and at t >= 1 the position coefficient
				// stays 1 with velocity 0.
				float t = (float) elapsedTime / flingDuration;
				final int index = (int) (NB_SAMPLES * t);
				float distanceCoef = 1.0f;
				float endVelocityRatio = 0.0f;

				if (index < NB_SAMPLES) {
					final float t_inf = (float) index / NB_SAMPLES;
					final float t_sup = (float) (index + 1) / NB_SAMPLES;
					final float d_inf = splinePosition[index];
					final float d_sup = splinePosition[index + 1];
					endVelocityRatio = (d_sup - d_inf) / (t_sup - t_inf);
					distanceCoef = d_inf + (t - t_inf) * endVelocityRatio;
				}

				disponse = distanceCoef * flingDistance;
				currentVelocity = 1000.0f * (endVelocityRatio * flingDistance / flingDuration);
				break;
			case DECELERATE:
				t = (float) (elapsedTime) / duration;
				final float t2 = t * t;
				final float a = Math.signum(velocity);
				// 3t² - 2t³ runs from 0 to 1 with zero slope at both ends; t 0.5 covers half the
				// distance.
				disponse = a * distance * (3.0f * t2 - 2.0f * t * t2);
				final float t3 = a * distance * 6.0f;
				currentVelocity = (-t + t2) * t3;
				break;
			case BACKOFF:
				// Plain kinematics in seconds: x = v t + a t² / 2.
				t = (float) elapsedTime / 1000.0f;
				currentVelocity = velocity + acceleration * t;
				disponse = velocity * t + acceleration * t * t / 2.0f;
				break;
			default:
				break;
		}

		current = start + (int) Math.round(disponse);
		return true;
	}
}
