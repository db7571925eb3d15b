/*
 * Animates a themed bitmap flying from startPoint to endPoint while it grows and shrinks, then
 * tells flyerWindow it has opened. onAnimationUpdate turns each animated value into currentRect,
 * drawFrame paints the bitmap into it and copies it to lastRect, and computeBounds joins the two
 * so the redrawn area covers the old frame and the new one. flyerWindow, startPoint and endPoint
 * have to be set before the animation starts, because the update, duration and end callbacks read
 * them.
 */
package com.uc.browser.webwindow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.Interpolator;

import com.uc.framework.AnimationRenderer;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;

/**
 * 浮层打开的动画效果
 */
public final class FlyerOpenAnimator extends AnimationRenderer {
	
	/**
	 * Passed with the animated value to interpolate, whose result scales bitmapWidth; the factors
	 * are 0.5, 1.0 and 0.5 at values 0, 0.33 and 1.
	 */
	private static final float[][] widthKeyframes = {
		{0.0F, 0.5F}, {0.33F, 1.0F}, {1.0F, 0.5F}
	};
	
	private static final float[][] heightKeyframes = {
		{0.0F, 0.5F}, {0.33F, 1.0F}, {1.0F, 0.5F}
	};
	
	WebWindow flyerWindow = null;
	Point startPoint = new Point();
	Point endPoint = new Point();
	
	private RectF lastRect = new RectF();
	private RectF currentRect = new RectF();
	private Interpolator xInterpolator;
	private Interpolator yInterpolator;
	private Paint paint2;
	private Bitmap backgroundBitmap;
	private int bitmapWidth;
	private int bitmapHeight;
	private Runnable openCompleteRunnable = new FlyerShowRunnable(this);

	public FlyerOpenAnimator() {
		this.paint2 = new Paint();
		ThemeManager.getInstance().loadTheme();
		this.backgroundBitmap = ThemeResources.getBitmap("flyer_open_background.png");
		this.bitmapWidth = this.backgroundBitmap.getWidth();
		this.bitmapHeight = this.backgroundBitmap.getHeight();
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		float val = (Float) animator.getAnimatedValue();
		if (this.xInterpolator == null){
			this.xInterpolator = new AccelerateDecelerateInterpolator();
		}
		// x eases in and out, while y uses AnticipateInterpolator with tension 2, so it first
		// moves a little away from endPoint.y before travelling there.
		float x = startPoint.x + (endPoint.x - startPoint.x) * this.xInterpolator.getInterpolation(val);

		if (this.yInterpolator == null){
			this.yInterpolator = new AnticipateInterpolator(2.0F);
		}
		float y = startPoint.y + (endPoint.y - startPoint.y) * this.yInterpolator.getInterpolation(val);

		float w = interpolate(widthKeyframes, val) * bitmapWidth;
		float h = interpolate(heightKeyframes, val) * bitmapHeight;
		// The rect is centred on (x, y): a 100x60 bitmap at factor 1.0 around (200, 300) spans 150
		// to 250 across and 270 to 330 down.
		float refX = x - w / 2.0F;
		float refY = y - h / 2.0F;
		currentRect.left = refX;
		currentRect.right = (x + w / 2.0F);
		currentRect.top = refY;
		currentRect.bottom = (h / 2.0F + y);
	}

	@Override
	public final void drawFrame(Canvas canvas) {
		super.drawFrame(canvas);
		canvas.drawBitmap(backgroundBitmap, null, currentRect, paint2);
		this.lastRect.set(this.currentRect);
	}

	@Override
	public final long getDuration() {
		// Scales with the distance below startPoint, clamped to 400..800: on a screen 1000 high, y
		// 200 gives 800 * 0.8 = 640, and y 700 gives 240, raised to 400.
		return Math.max(400L, Math.min(800L, (long)
				(800.0F * ((float) (DeviceInfo.screenHeight - startPoint.y) / DeviceInfo.screenHeight))));
	}

	@Override
	public final void computeBounds(Rect outBounds) {
		if (outBounds != null) {
			if (this.lastRect.isEmpty()) {
				outBounds.left = Math.round(this.currentRect.left);
				outBounds.top = Math.round(this.currentRect.top);
				outBounds.right = Math.round(this.currentRect.right);
				outBounds.bottom = Math.round(this.currentRect.bottom);
			} else {
				outBounds.left = Math.round(Math.min(this.currentRect.left, this.lastRect.left));
				outBounds.top = Math.round(Math.min(this.currentRect.top, this.lastRect.top));
				outBounds.right = Math.round(Math.max(this.currentRect.right, this.lastRect.right));
				outBounds.bottom = Math.round(Math.max(this.currentRect.bottom, this.lastRect.bottom));
			}
		}
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		super.onAnimationEnd(animator);
		refreshTask.run();
		flyerWindow.onFlyerOpened();
		// The toolbar hides 500 later through FlyerShowRunnable, and only for a full-screen window
		// that is not showing the home page.
		if (!flyerWindow.isHomePageShowing() && flyerWindow.isFullScreen()) {
            postDelayed(openCompleteRunnable, 500L);
		}
	}
	
}
