package com.MelvaLor.webkit;

import android.content.Context;
import android.util.FloatMath;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * Drives one scroller per axis. Both axes must be started together, because scroll mode reads the
 * timing from the x axis only.
 */
public final class FlingScroller {

	private final boolean		flingEnabled		= true;
	private static final int	SCROLL_MODE			= 0;
	private static final int	FLING_MODE			= 1;

	private int					mode;
	final ScrollerBase			xAxis;
	final ScrollerBase			yAxis;
	private Interpolator		interpolator		= null;

	/**
	 * Read only in the constructor, so a change affects only scrollers created afterwards.
	 */
	private static boolean useSpring = false;
	
	public static boolean getUseSpring() {
		return useSpring;
	}

	public static void setUseSpring(boolean useSpring) {
		FlingScroller.useSpring = useSpring;
	}

	/**
	 * Only velocities are cleared; the finished flags and positions stay as they are.
	 */
	public final void finish() {
		xAxis.clearVelocity();
		yAxis.clearVelocity();
	}
	
	public FlingScroller(Context context) {
		this(context, (byte)0);
	}
	
	private FlingScroller(Context context, byte b) {
		this(context, (char)0);
	}
	
	private FlingScroller(Context context, char c) {

		if (useSpring) {
			xAxis = new SpringScroller("x ");
			yAxis = new SpringScroller("y ");
		} else {
			xAxis = new ScrollerBase("x ");
			yAxis = new ScrollerBase("y ");
		}

		ScrollerBase.initDensity(context);
	}

	public final boolean isFinished() {
		return xAxis.finished && yAxis.finished;
	}

	/**
	 * Unlike abort(), this does not call finish() on the axes and does not reset a pending fling
	 * zoom.
	 */
	public final void setFinished() {
		ScrollerBase axis = xAxis;
		yAxis.finished = true;
		axis.finished = true;
	}

	public final int getCurrX() {
		return xAxis.currX;
	}

	public final int getCurrY() {
		return yAxis.currX;
	}

	public final float getCurrVelocity() {
		// Speed is the length of the velocity vector, e.g. 300 and 400 give 500.
		return FloatMath.sqrt(xAxis.currVelocity * xAxis.currVelocity + yAxis.currVelocity * yAxis.currVelocity);
	}

	public final float getCurrVelocityY() {
		return yAxis.currVelocity;
	}

	public final int getFinalX() {
		return xAxis.finalX;
	}

	public final int getFinalY() {
		return yAxis.finalX;
	}

	@Deprecated
	public final int getDuration() {
		return Math.max(xAxis.duration, yAxis.duration);
	}

	@Deprecated
	public final void setDurationX(int i) {
		xAxis.setFinal(i);
	}

	@Deprecated
	public final void setDurationY(int i) {
		yAxis.setFinal(i);
	}

	public final boolean computeScrollOffset() {
		// Returns false only once both axes are finished. It still returns true on the step that
		// completes the scroll.
		if (isFinished())
			return false;
		switch (this.mode) {
			case SCROLL_MODE: {
				long l = AnimationUtils.currentAnimationTimeMillis()
						- this.xAxis.startTime;
				if (l < this.xAxis.duration) {
					// Fraction of the duration elapsed, e.g. 150 ms of 300 ms gives 0.5. The
					// spline or interpolator then maps it to a position fraction.
					float f = (float) l / this.xAxis.duration;
					float f1;
					if (interpolator == null)
						f1 = SplineScroller.computeSplinePosition(f);
					else
						f1 = interpolator.getInterpolation(f);
					xAxis.interpolateTo(f1);
					yAxis.interpolateTo(f1);
				} else {
					abort();
				}
				break;
			}
			case FLING_MODE: {
				// An axis finishes only when neither updateOffset() nor advance() reports more
				// movement.
				if (!this.xAxis.finished && !this.xAxis.updateOffset()
						&& !this.xAxis.advance()) {
					this.xAxis.finish();
				}
				if (!this.yAxis.finished && !this.yAxis.updateOffset()
						&& !this.yAxis.advance()) {
					this.yAxis.finish();

					// When the vertical fling ends, a zoom waiting on "fling" is cleared.
					if (WebView.getZoomTrigger().equals("fling")) {
						WebView.flingZoomPending = false;
						WebView.setZoomTrigger("none");
					}
				}
				break;
			}
		}
		return true;
	}

	/**
	 * Start scrolling by providing a starting point and the distance to travel.
	 * 
	 * @param startX
	 *            Starting horizontal scroll offset.
	 * @param startY
	 *            Starting vertical scroll offset.
	 * @param dx
	 *            Horizontal distance to travel.
	 * @param dy
	 *            Vertical distance to travel.
	 * @param duration
	 *            Duration of the scroll.
	 */
	public final void startScroll(int startX, int startY, int dx, int dy,
			int duration) {
		mode = SCROLL_MODE;
		xAxis.startScroll(startX, dx, duration);
		yAxis.startScroll(startY, dy, duration);
	}

	/**
	 * Starts a spring back on both axes; both axes are always started.
	 * 
	 * @return true if either axis started moving
	 */
	public final boolean springBack(int startX, int startY, int targetX, int targetY) {
		mode = FLING_MODE;
		boolean springX = xAxis.springBack(startX, targetX);
		boolean springY = yAxis.springBack(startY, targetY);
		return springX || springY;
	}

	/***
	 * Start scrolling based on a fling gesture. The distance travelled will
	 * depend on the initial velocity of the fling.
	 * 
	 * @param startX
	 *            Starting point of the scroll (X)
	 * @param startY
	 *            Starting point of the scroll (Y)
	 * @param velocityX
	 *            Initial velocity of the fling (X)
	 * @param velocityY
	 *            Initial velocity of the fling (Y)
	 * @param minX
	 *            Minimum X value.
	 * @param minY
	 *            Minimum Y value.
	 * @param maxX
	 *            Maximum X value.
	 * @param maxY
	 *            Maximum Y value.
	 * 
	 */
	public final void fling(int startX, int startY, int velocityX,
			int velocityY, int minX, int minY, int maxX, int maxY) {
		// Continue a scroll or fling in progress
		if (flingEnabled && isFinished() == false) {
			final float velocityX0 = xAxis.currVelocity;
			final float velocityY0 = yAxis.currVelocity;
			// Existing momentum is added only if both axes keep their direction. A zero component
			// matches only zero.
			if (Math.signum(velocityX) == Math.signum(velocityX0)
					&& Math.signum(velocityY) == Math.signum(velocityY0)) {
				velocityX += velocityX0;
				velocityY += velocityY0;
				final int MAX_VELOCITY = 40000;
				// Once either axis exceeds 40000, both are capped at 40000 and keep their sign.
				// E.g. 30000 plus 15000 becomes 40000, while a y of -2000 stays -2000.
				if (Math.abs(velocityX) > MAX_VELOCITY
						|| Math.abs(velocityY) > MAX_VELOCITY) {
					velocityX = (int) (Math.signum(velocityX) * Math.min(
							Math.abs(velocityX), MAX_VELOCITY));
					velocityY = (int) (Math.signum(velocityY) * Math.min(
							Math.abs(velocityY), MAX_VELOCITY));
				}
			}
		}

		mode = FLING_MODE;
		xAxis.startFlingWithBounds(startX, velocityX, minX, maxX, 0);
		yAxis.startFlingWithBounds(startY, velocityY, minY, maxY, 0);
	}

	public final void abort() {
		xAxis.finish();
		yAxis.finish();

		// Same zoom reset as when a vertical fling ends in computeScrollOffset.
		if (WebView.getZoomTrigger().equals("fling")) {
			WebView.flingZoomPending = false;
			WebView.setZoomTrigger("none");
		}
	}

}
