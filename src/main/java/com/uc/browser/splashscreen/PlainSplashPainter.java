/*
 * Draws a splash drawable at its natural pixel size from the canvas origin. Bitmap-backed
 * drawables get bounds equal to their bitmap's width and height on the first draw. Every draw then
 * paints the drawable if one was given, and SplashView reads it back through getDrawable.
 */
package com.uc.browser.splashscreen;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 按原始尺寸绘制的启动图绘制器。
 */
final class PlainSplashPainter implements SplashPainter {
	/**
	 * 是否已初始化。
	 */
	private boolean initialized;

	/**
	 * 启动画面清单。
	 */
	private Drawable drawable;
	
	/**
	 * 启动画面视图。
	 */
	final SplashView view;

	public PlainSplashPainter(SplashView splashView, Drawable splashDrawable) {
		this.initialized = false;
		this.drawable = null;
		this.view = splashView;

		// 加载资源
		this.drawable = splashDrawable;
	}

	/**
	 * @return 启动画面清单。
	 */
	@Override
	public final Drawable getDrawable() {
		return this.drawable;
	}

	/**
	 * 绘制启动画面。
	 * 
	 * @param canvas 画布。
	 */
	@Override
	public final void draw(Canvas canvas) {
		// Bounds are set lazily, once. The flag is raised even when the drawable is null or not a
		// BitmapDrawable, and such a drawable keeps whatever bounds it already had.
		if (this.initialized == false) {
			this.initialized = true;

			if (this.drawable != null
					&& this.drawable instanceof BitmapDrawable) {
				final BitmapDrawable bDrawable = (BitmapDrawable) this.drawable;
				bDrawable.setBounds(0, 0, bDrawable.getBitmap().getWidth(),
						bDrawable.getBitmap().getHeight());
			}
		}

		if (this.drawable != null) { // 资源已加载好
			this.drawable.draw(canvas);
		}
	}
}
