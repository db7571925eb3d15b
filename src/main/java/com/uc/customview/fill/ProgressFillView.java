/*
 * Draws a drawable over part of the view to show progress, and hides the view when its fill
 * animator ends. On every draw, onDraw recomputes the fill size and offset from progress, max and
 * length, and it paints only while progress is below max. cancelAnimator and onAnimationEnd share
 * the animator field, so only the end of the current animator resets the view's state.
 */
package com.uc.customview.fill;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.uc.customview.BaseView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 进度动画
 */
public final class ProgressFillView extends BaseView {
	Drawable drawable;

	int max;

	int progress;

	int length;

	/** 当前透明度 */
	int alpha = 255;

	private int orientation = 0;// 0表示横向，1表示纵向

	/** 填充高度 */
	private int fillHeight;

	/** 填充宽度 */
	private int fillWidth;

	/** 填充 当前偏移 */
	private int fillOffset;

	/** 进度动画插值器 */
	Interpolator interpolator = new AccelerateInterpolator();

	/** 填充进度 属性动画 */
	ObjectAnimator animator;

	/** 停止动画 */
	final void cancelAnimator() {
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		// Ends of animators other than the current one are ignored. The field is cleared before
		// cancelAnimator, so that call does not cancel the finished animator again. Alpha then
		// returns to opaque for the next run.
		if (animation == animator) {
			animator = null;
			setVisibility((byte) 4);
			cancelAnimator();
			alpha = 255;
			callInvalidate();
		}
	}

	@Override
	public final void onDraw(Canvas canvas) {
		// Nothing is drawn without a drawable, or once progress is no longer below max.
		boolean success = drawable != null && progress < max;
		if (success) {
			float w = (float) progress / (float) max;

			if (orientation == 0) {
				fillWidth = getWidth();
				fillHeight = (int) ((float) progress * w);
			} else {
				fillHeight = getHeight();
				fillWidth = (int) ((float) progress * w);
			}

			// The offset is the progress fraction of length; for example, progress 30, max 100 and
			// length 200 give 60. Horizontal fills span the full width and move down by the
			// offset. Vertical fills span the full height and move right by it.
			fillOffset = (int) ((float) progress / (float) max * length);
			int l, r, t, b;
			
			if (orientation == 0) {
				l = 0;
				r = fillWidth;
				t = fillOffset;
				b = fillOffset + fillHeight;
			} else {
				l = fillOffset;
				r = fillOffset + fillWidth;
				t = 0;
				b = fillHeight;
			}

			drawable.setBounds(l, t, r, b);
			drawable.setAlpha(alpha);
			drawable.draw(canvas);
		}
	}
}
