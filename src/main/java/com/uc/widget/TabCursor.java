/*
 * Draws a tab indicator bar along the bottom edge of the view, shifted sideways by offset and
 * inset by indicatorPadding on both sides. The state field picks the look: 2 draws
 * indicatorDrawable in that rectangle, and any other value fills it with indicatorColor at the
 * current alpha. In state 1, each setOffset starts a TabCursorAnimTask, or rewinds the elapsed
 * time of one still running, and sets alpha back to full.
 */
package com.uc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 从设计上考虑，Cursor分为CustomCursor和NormalCursor两种。 CustomCursor可以是任意的Drawable; NormalCursor则是一根简单的竖条。
 */
public class TabCursor extends View {

	int state = 0; // 1-fade(animate), 2-CustomCursor, otherwise NormalCursor
	public int indicatorWidth = 0; // indicator'width
	public int indicatorHeight = 0; // indicator'height
	int indicatorPadding = 0; // indicator'padding
	int indicatorColor = 0xff85b9e7; // indicator's color,
	// only valid to NormalCursor

	Drawable indicatorDrawable = null; // the resource for indicator(maybe
	// any kind of drawable), only for
	// CustomCursor

	private boolean visible = true;
	/**
	 * Left edge of the indicator slot in pixels, set through setOffset.
	 */
	private int offset = 0;
	private Paint paint = new Paint();
	private TabCursorAnimTask animator;

    // 透明度fade的总时间
	int fadeDuration = 500;

	// 透明度fade的等待时间
	int fadeDelay = 200;

	int maxAlpha = 255;

	// 透明度
	int alpha = maxAlpha;

	/**
	 * Stores the alpha and repaints; only the normal cursor reads alpha, and the drawable cursor
	 * ignores it.
	 */
	static void updateAlpha(TabCursor cursor, int alpha) {
		cursor.alpha = alpha;
		cursor.invalidate();
	}

	public TabCursor(Context context) {
		this(context, null);
	}

	public TabCursor(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TabCursor(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置NormalCursor的宽度、高度、边距和颜色
	 * 
	 * @param width - indicator'width
	 * @param height - indicator'height
	 * @param padding - indicator'padding
	 * @param color - indicator's color
	 */
	public final void setIndicator(int width, int height, int padding, int color) {
		indicatorWidth = width;
		indicatorHeight = height;
		indicatorPadding = padding;
		indicatorColor = color;
		// Setting the normal-cursor metrics also sets the state to 0, which ends both fade mode
		// and drawable mode.
		state = 0;
	}

	protected void onDraw(Canvas canvas) {
		if (!visible) {
			return;
		}

		if (state == 2) {
			// draw CustomCursor
			if (indicatorDrawable != null) {
				// For offset 100, width 80, padding 10, view height 50 and indicator height 4,
				// this gives (110, 46, 190, 50).
				Rect rect = new Rect(offset + indicatorPadding, this.getHeight()
						- indicatorHeight, offset + indicatorWidth
						- indicatorPadding, this.getHeight());
				indicatorDrawable.setBounds(rect);
				indicatorDrawable.draw(canvas);
			}
		} else {
			// draw NormalCursor
			int myColor = Color.argb(alpha, Color.red(indicatorColor), Color
					.green(indicatorColor), Color.blue(indicatorColor));

			paint.setColor(myColor);
			canvas.drawRect(offset + indicatorPadding, this.getHeight()
					- indicatorHeight, offset + indicatorWidth
					- indicatorPadding, this.getHeight(), paint);
		}
	}

	public final void setOffset(int offset) {
		this.offset = offset;
		// Animation is started before invalidate so that alpha is already back at full for the
		// redraw.
		startAnimation();
		invalidate();
	}

	/**
	 * 设置提供给CustomCursor的图片
	 * 
	 * @param drawable -
	 *            custom indicator(maybe any kind of drawable)
	 */
	public final void setIndicatorDrawable(Drawable drawable) {
		indicatorDrawable = drawable;
		invalidate();
	}

	final void startAnimation() {
		// Fading runs only in state 1 and with a positive duration; otherwise alpha is left
		// unchanged.
		if (state != 1 || fadeDuration <= 0) {
			return;
		}

		if (animator == null || !animator.running) {
			animator = new TabCursorAnimTask(this);
			animator.execute();
		} else {
			// 由于Animation已经在Running，所以这里重置它的elapsed值
			// 重置正在执行的Animation
			animator.elapsed = 0;
		}
		// Alpha returns to fully opaque on every trigger, whether a new task was started or an old
		// one rewound.
		alpha = 255;
	}

}
