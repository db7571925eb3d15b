/*
 * A custom view that delegates all drawing to its SplashPainter. After the first draw it hands the
 * painter's drawable to drawableListener once. It also holds text fields and a helper that draws a
 * line of text centered on a point.
 */
package com.uc.browser.splashscreen;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 启动画面的自定义View。
 */
public class SplashView extends View {
	
	/**
	 * 是否需要通知启动图。初始时为 true。绘制一次后，就设为 false。
	 */
	private boolean needsDrawableUpdate = true;
	
	/**
	 * 绘制器，绘制过程中的具体工作由其完成。
	 */
	SplashPainter painter = null;
	
	String versionText = null;
	
	String copyright1Text = null;
	
	String copyright2Text = null;
	
	Rect textBounds = new Rect();
	
	Paint textPaint = new Paint();
	
    /**
     * 首次绘制后接收启动图的监听器
     */
    DrawableReadyListener drawableListener = null;
    
	public SplashView(Context context) {
		super(context);
		initPaint();
	}
	
	public SplashView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}
	
	public SplashView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}
	
	private void initPaint(){
		textPaint.setFilterBitmap(true);
		textPaint.setAntiAlias(true);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (painter != null) {
			painter.draw(canvas);
			// The flag is cleared on the first draw with a painter even when the drawable is null
			// or no listener is set, so the listener is never called later.
			if (this.needsDrawableUpdate) {
				this.needsDrawableUpdate = false;
				final Drawable drawable = painter.getDrawable();
				if (this.drawableListener != null && drawable != null) {
					this.drawableListener.onDrawableReady(drawable);
				}
			}
		}
	}
	
	final void drawCenteredText(Canvas canvas, Paint paint, String text, int color, float textSizePx, int x, int y, Rect bounds) {
		final Resources resources = getResources();
		paint.setTextAlign(Paint.Align.CENTER);
		// COMPLEX_UNIT_PX returns the value unchanged, so the size is in pixels.
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSizePx, resources.getDisplayMetrics()));
		paint.setColor(color);
		paint.getTextBounds(text, 0, text.length(), bounds);
		// The text is centered horizontally on x and drawn with its baseline raised by the
		// measured height. For example, y = 500 with a bounds height of 30 draws at 470.
		canvas.drawText(text, x, y - bounds.height(), paint);
	}
}
