/*
 * Draws a progress bar as a track drawable with a fill drawable over it whose width follows
 * progress. The constructor reads the default size and both images from theme resources. The
 * progress drawable also becomes the fill unless autoFill is set. Measuring takes the sizes
 * straight from the measure specs, and setProgress ignores values outside 0 to maxProgress.
 */
package com.uc.customview.fill;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.MelvaLor.internet.org.R;
import com.uc.customview.BaseView;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class ProgressBarView extends BaseView {

	private float maxProgress = 100;
	private float progress = 0;

	private int defaultWidth = 24;
	private int width = defaultWidth * 2;
	private int defaultHeight = 24;
	private int height = defaultHeight * 2;

	public Drawable trackDrawable;// 底层
	public Drawable progressDrawable;// 进度条的背景图
	public Drawable fillDrawable;// 填充图
	public boolean autoFill = false;// 填充图是否会随着进度图大小进行填充

	public ProgressBarView() {
		// 初始化变量
		ThemeManager mgr = ThemeManager.getInstance();
		mgr.prepare();
		defaultWidth = (int) ThemeResources.getDimension(R.dimen.download_mgmt_progressbar_width_default);
		defaultHeight = (int) ThemeResources.getDimension(R.dimen.download_mgmt_progressbar_height_default);

		this.width = defaultWidth;
		this.height = defaultHeight;

		// 背景图
		trackDrawable = ThemeResources.getDrawable("dl_progressbar_background.png");
		// 进度条
		Drawable progressDrawable = ThemeResources.getDrawable("dl_progressbar_downloading.png");
		setProgressDrawable(progressDrawable);
	}

	/**
	 * 设置进度 ，最大为maxProgress
	 * 
	 * @param progress
	 *            0--maxProgress
	 */
	public final void setProgress(float progress) {
		if (progress >= 0 && progress <= maxProgress) {
			this.progress = progress;
			callInvalidate();
		}
	}

	/**
	 * 设置进度背景图
	 */
	public final void setProgressDrawable(Drawable d) {
		if (d != null) {
			// Raises the bar height to the drawable's minimum height, requesting layout only when
			// the height changes.
			int min = d.getMinimumHeight();
			if (height < min) {
				height = min;
				requestLayout();
			}
			this.progressDrawable = d;
			if (!autoFill) {
				this.fillDrawable = d;
				callInvalidate();
			}
		}
	}

	@Override
	public final void setPadding(int left, int top, int right, int bottom) {
		// Only stores the four values; no layout or redraw is requested.
		mPaddingLeft = left;
		mPaddingTop = top;
		mPaddingRight = right;
		mPaddingBottom = bottom;
	}

	@Override
	public final boolean onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Masking with 0x3fffffff drops the two mode bits, keeping the size. Returning true means
		// GroupContainer.expandGroup does not set the size itself.
		width = widthMeasureSpec & 0x3fffffff;
		height = heightMeasureSpec & 0x3fffffff;
		setSize(width, height);
		return true;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		if (trackDrawable != null) {
			trackDrawable.setBounds(0, 0, width, height);
			trackDrawable.draw(canvas);
		}
		if (fillDrawable != null) {
			// Fill width is progress * width, truncated; progress 0.5 on width 200 draws 100 px.
			fillDrawable.setBounds(0, 0, (int) (progress * width), height);
			fillDrawable.draw(canvas);
		}
		super.onDraw(canvas);
	}
}
