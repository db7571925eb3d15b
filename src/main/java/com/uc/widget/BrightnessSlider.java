/*
 * Draws a horizontal slider from three themed drawables and turns thumb drags into an integer
 * progress clamped to min..max. onSizeChanged centers the background, fill and thumb vertically.
 * Each setProgress then calls updateLayout, which stretches the fill's right edge to progress/max
 * of the view width, moves the thumb to the same fraction of the padded width, and invalidates so
 * onDraw paints background, fill, then thumb. Every value change also goes to the optional
 * SliderListener.
 */
package com.uc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.uc.framework.SwipeableChild;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

/**
 * 自定义SeekBar
 * 重写了onDraw()方法，
 * 增加滑块溢出参数（使得拖拽到头时，能显示完整的滑块）;
 * 增加了追加监听器，以便在滑块拖动过程中作出响应.
 */

public class BrightnessSlider extends View implements SwipeableChild {

	/**
	 * 进度条的最大值
	 */
	public int max;
	/**
	 * 进度条的最小值
	 */
	public int min;
	/**
	 * 进度条的高度
	 */
	public int trackHeight;
	/**
	 * 值改变监听器
	 */
	public SliderListener listener;

	/**
	 * 当前的进度值
	 */
	protected int progress;
	/**
	 * 滑块溢出值
	 */
	protected int overshoot;
	/**
	 * 自定绘制前景色(既滑块)
	 */
	protected Drawable thumb;
	/**
	 * 进度条已填充的部分
	 */
	protected Drawable track;
	/**
	 * 进度条的背景
	 */
	private Drawable highlight;
	/**
	 * 是否允许滑块滑动
	 */
	private boolean dragging;

	public BrightnessSlider(Context context) {
		super(context);
		ThemeManager.getInstance().prepare();
		// Defaults give a 0..100 range, and a trackHeight of 0 makes onSizeChanged use the fill
		// drawable's intrinsic height.
		this.max = 100;
		this.min = 0;
		this.trackHeight = 0;
		this.dragging = false;
		this.thumb = ThemeResources.getDrawable("brightness_knob_normal.png");
		this.highlight = ThemeResources.getDrawable("brightness_slider_hl.9.png");
		this.track = ThemeResources.getDrawable("brightness_slider.9.png");
	}

	/**
	 * 设置滑块进度条当前的进度.
	 */
	public final void setProgress(int progress) {
		// Clamps into range: with 0..100, 130 becomes 100 and -5 becomes 0. The listener then
		// fires on every call, even when the value is unchanged.
		if(progress >= max){
			progress = max;
		}else if(progress <= min){
			progress = min;
		}
		this.progress = progress;
		updateLayout();
		if (null != listener) {
			listener.onValueChanged(this.progress);
		}
	}

	public final int getProgress() {
		return this.progress;
	}

	public void setThumb(Drawable dra) {
		if (null != dra) {
			// The new thumb takes the old one's level, state and bounds, so it shows where the old
			// thumb was without waiting for a layout pass.
			copyDrawableState(dra, this.thumb);
			this.thumb = dra;
		}
	}

	public final void setOvershoot(int overshoot) {
		this.overshoot = overshoot;
	}
	/**
	 * 设置经过改变后的Drawable状态(自定义的)
	 * @param d 改变后的状态
	 * @param old 原始的状态
	 */
	private static void copyDrawableState(Drawable d, Drawable old) {
		if (null != old && null != d) {
			d.setLevel(old.getLevel());
			d.setState(old.getState());
			d.setBounds(old.getBounds());
		}
	}

	@Override
    public void setBackgroundDrawable(Drawable dra){
		copyDrawableState(dra, this.highlight);
		this.highlight = dra;
	}

	public final void setTrack(Drawable dra) {
		copyDrawableState(dra, this.track);
		this.track = dra;
	}

	/**
	 * 响应触屏动作的回调.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		switch (me.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 按下事件.

			final int touchX = (int) me.getX();
			final int touchY = (int) me.getY();

			final Rect bounds = thumb.getBounds();
			// A drag starts only when the press lands inside the thumb's current bounds, so a
			// press elsewhere on the bar does not move the value.
			if (bounds.contains(touchX, touchY)) {
				dragging = true;
			} else {
				dragging = false;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// 事件被取消

		case MotionEvent.ACTION_UP:
			// 抬起手指
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				// 移动过程.

				// 值的范围为0-1.
				final int width = getWidth();
				final int innerWidth = width - mPaddingLeft - mPaddingRight;
				final int newX = (int) me.getX();
				float normalizedx;
				if (newX < mPaddingLeft) {
					// 小于控件的左边缘.
					normalizedx = 0;
				} else if (newX > width - mPaddingRight) {
					// 大于控件的右边缘.
					normalizedx = 1;
				} else {
					// Maps x across the padded width to 0..1. For example, width 220 with padding
					// 10 on each side gives innerWidth 200, so x 110 gives 0.5 and progress 50
					// when max is 100.
					normalizedx = (float) (newX - mPaddingLeft) / innerWidth;
				}

				setProgress((int) (normalizedx * max));
			}
			break;
		}
		return true;
	}

	/**
	 * 重写View的onDraw()，扩展绘制填充进度条.
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		highlight.draw(canvas);
		// 在背景上绘制已填充的进度
		track.draw(canvas);
		if (null != thumb) {
			thumb.draw(canvas);
		}
	}

	private void updateLayout() {
		float xpos = 0.0f;
		// Guards the division: with max 0 the fill and thumb stay at the start.
		if (max > 0) {
			xpos = (float) progress / max;
		}

		if (null != track) {
			updateTrackBounds(track, getWidth(), xpos);
		}

		if (null != thumb) {
			// 更新滑块的位置.

			final int width = getWidth();
			final int innerWidth = width - mPaddingLeft - mPaddingRight;
			updateThumbBounds(thumb, width, innerWidth, xpos);
		}
		invalidate();
	}
	/**
	 * 设置进度条Drawable的边界.
	 */
	private void updateTrackBounds(Drawable dr, int w,
			float scale) {
		// Only the right edge moves, measured over the full view width rather than the padded
		// width the thumb uses. Left, top and bottom keep the values that onSizeChanged set.
		int right = (int) (w * scale);
		final int left = dr.getBounds().left;
		final int top = dr.getBounds().top;
		final int bottom = dr.getBounds().bottom;
		new StringBuilder("updateDrawableBounds d=").append(dr);
		new StringBuilder(" [l,t,r,b]=[").append(left).append(",").append(top)
				.append(",").append(right).append(",").append(bottom).append(
						"]");

		dr.setBounds(left, top, right, bottom);
	}

	/**
	 * 设置滑块的可绘制区域.
	 */
	private void updateThumbBounds(Drawable dr, int width, int innerWidth, float scale) {
		int dWidth = dr.getIntrinsicWidth();
		int dHeight = dr.getIntrinsicHeight();
		// Centers the thumb on its fraction of the padded width, then clamps it so it sticks out
		// by at most overshoot pixels. With innerWidth 200, a 40-wide thumb and scale 0, left is
		// -20, which overshoot 10 clamps to -10.
		int left = (int) (scale * innerWidth) - (dWidth >> 1);

		// 根据overshoot进行适配
		if (left < -this.overshoot) {
			left = -this.overshoot;
		} else if (left > this.overshoot + width - dWidth) {
			left = this.overshoot + width - dWidth;
		}

		final int top = (getHeight() - dHeight) / 2;
		final int bottom = top + dHeight;
		dr.setBounds(left, top, left + dWidth, bottom);
	}

	/**
	 * 重写View的onsizechanged()
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// A trackHeight set beforehand wins; otherwise the fill's intrinsic height is used for
		// both the background and the fill.
		trackHeight = trackHeight > 0 ? trackHeight : this.track.getIntrinsicHeight();
		// 初始化滑块所占的位置.
		layoutCentered(thumb, thumb.getIntrinsicHeight(), thumb
				.getIntrinsicWidth());
		layoutCentered(highlight, trackHeight, w);
		layoutCentered(track, trackHeight , w);
		// Runs last because it reads the bounds just set and the new width to place the fill's
		// right edge and the thumb.
		updateLayout();
	}

	/**
	 * Layout the drawable to appear centered vertically, and with requested
	 * width.
	 */
	private void layoutCentered(Drawable drawable, int height, int width) {
		// For example, view height 60 and drawable height 10 give y 25, so the drawable spans
		// 25..35.
		int y = (int) ((getHeight() - height) / 2.0f);
		drawable.setBounds(0, y, width, y + height);
	}

	@Override
	public final boolean canChildSwipe() {
		// Reports swiping as allowed only while the value sits at max.
		return progress == max;
	}
}
