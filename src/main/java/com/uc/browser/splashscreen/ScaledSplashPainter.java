package com.uc.browser.splashscreen;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.MelvaLor.internet.org.R;
import com.uc.util.device.DeviceInfo;
import com.uc.util.text.StringUtils2;
import com.uc.util.system.SystemUtil;

/**
 * 带适配功能的启动图绘制器。 将启动画面清单调整后，画在中央，再画上版权等文字信息。
 */
final class ScaledSplashPainter implements SplashPainter {
	/** 是否已初始化 */
	private boolean initialized;

	/** 是否等待加载完成 */
	private boolean pending;

	/** 是否存在边色 */
	private boolean hasEdgeColors;

	/** 边色高度 */
	private int topOffset;

	/** bottom位置 */
	private int bottomY;

	/** 上边色 */
	private int topColor;

	/** 下边色 */
	private int bottomColor;

	/** 适配清单。 */
	private Drawable drawable;

	/** 启动图View */
	final SplashView view;

	/**
	 * 获取放大后的高度。
	 * 
	 * @return int 放大后的高度。
	 */
	private static int getScaledHeight() {
		// Scales 854 by sizeC / 480. Example: sizeC 720 gives 720 / 480 * 854 = 1281.
		return (int) ((float) DeviceInfo.sizeC / 480f * 854f);
	}

	public ScaledSplashPainter(SplashView splashView, Drawable splashDrawable) {
		this.initialized = false;
		this.pending = false;
		this.hasEdgeColors = false;
		this.topOffset = 0;
		this.bottomY = 0;
		this.topColor = 0;
		this.bottomColor = 0;
		this.drawable = null;
		this.view = splashView;

		this.drawable = splashDrawable;

		// With pending false, getDrawable returns the drawable and the first draw fills in the
		// text fields.
		this.pending = false;
	}
	
	/**
	 * 获取最终使用的启动图清单。
	 * @return Drawable 启动图清单。
	 */
	@Override
	public final Drawable getDrawable() {
		// Returns null while pending. The constructor sets pending to false once the drawable is set.
		return this.pending ? null : this.drawable;
	}

	/**
	 * 绘制启动图
	 * @param canvas 画布
	 */
	@Override
	public final void draw(Canvas canvas) {
		// Layout is computed only on the first draw, so later changes to the DeviceInfo sizes are
		// not picked up.
		if (this.initialized == false) {
			this.initialized = true;

			if (this.drawable != null) {

				// Centers the scaled image vertically. Example: sizeD 1280 and scaled height 1281
				// give topOffset -1 / 2 = 0 and bottomY 1281.
				this.topOffset = (DeviceInfo.sizeD - getScaledHeight()) / 2;
				this.bottomY = this.topOffset + getScaledHeight();

				this.drawable.setBounds(0, this.topOffset, DeviceInfo.sizeC,
						this.bottomY);

				this.hasEdgeColors = false;

				// 取得底图的上下边色，等一会绘制的时候用
				if (DeviceInfo.sizeB > getScaledHeight()) {
					// Only a BitmapDrawable exposes pixels to sample. Any other drawable gets no
					// colour bands.
					if (this.drawable instanceof BitmapDrawable) {
						final Bitmap bd = ((BitmapDrawable) this.drawable)
								.getBitmap();
						if (bd != null && bd.getWidth() > 0
								&& bd.getHeight() > 0) {
							// The top band uses the top-left pixel and the bottom band uses the
							// bottom-right pixel.
							this.topColor = bd.getPixel(0, 0);
							this.bottomColor = bd.getPixel(bd.getWidth() - 1,
									bd.getHeight() - 1);
							this.hasEdgeColors = true;
						}
					}
				}

				if (!this.pending) {
					// 资源已经加载好了
					String versionSplit[] = "10.1.2.540".split("\\.");
					StringBuffer versionBuffer = new StringBuffer();
					if (versionSplit.length >= 3) {
						versionBuffer.append(versionSplit[0]).append(".").append(
								versionSplit[1]).append(".").append(
								versionSplit[2]);

					}
					this.view.versionText = "v " + versionBuffer;
					this.view.copyright1Text = this.view.getContext().getString(
							R.string.splash_copyright1_text);
					this.view.copyright2Text = this.view.getContext().getString(
							R.string.splash_copyright2_text);
				}
			}
		}
		// Paint order matters: the bands go first, the image covers their one-pixel overlap, and
		// the text goes on top.
		if (this.drawable != null) {
			if (this.hasEdgeColors) {
				view.textPaint.setColor(this.topColor);
				// Both bands reach one pixel into the image, so no unpainted row is left at the
				// seam.
				canvas.drawRect(0, 0, DeviceInfo.sizeC, this.topOffset + 1,
						view.textPaint);
				view.textPaint.setColor(this.bottomColor);
				canvas.drawRect(0, this.bottomY - 1, DeviceInfo.sizeC,
						DeviceInfo.sizeD, view.textPaint);
			}
			this.drawable.draw(canvas);

			if (!this.pending) {
				SystemUtil.getApiLevel();

				final Resources resources = this.view.getResources();
				// The text is centred horizontally; for example, sizeA 720 gives x 360.
				final int x = (int) ((double) DeviceInfo.sizeA / 2.0);
				// y starts at the view's bottom and only decreases. Each block subtracts its
				// margin, draws at y, then subtracts its text height so the next block sits above.
				// Example: height 1280, margin 40 and text height 30 draw at 1240 and leave y at
				// 1210.
				int y = this.view.getHeight();
				
				// copyright字体颜色
				final int copyrightColor = resources
				.getColor(R.color.intl_splash_copyright_text_color);
				
				// 第二条版权文字
				if (StringUtils2.isNotEmpty(this.view.copyright2Text)) {
					final float copyright_text_size_2_px = resources
							.getDimensionPixelSize(R.dimen.splash_copyright_text_size);
					
					y -= resources.getDimensionPixelSize(R.dimen.splash_copyright_2_text_margin_bottom);
					
					this.view.drawCenteredText(canvas, this.view.textPaint, this.view.copyright2Text, copyrightColor, copyright_text_size_2_px, x, y, this.view.textBounds);
					
					// This uses the textBounds height left by the drawCenteredText call just
					// before, so the two lines must stay in this order.
					y -= this.view.textBounds.height();
				}

				// 第一条版权文字
				if (StringUtils2.isNotEmpty(this.view.copyright1Text)) {
					final float copyright_text_size_1_px = resources
							.getDimensionPixelSize(R.dimen.splash_copyright_text_size);
					
					y -= resources.getDimensionPixelSize(R.dimen.splash_copyright_1_text_margin_bottom);
					
					this.view.drawCenteredText(canvas, this.view.textPaint, this.view.copyright1Text, copyrightColor, copyright_text_size_1_px, x, y, this.view.textBounds);
					
					y -= this.view.textBounds.height();
				}

				// 版本信息
				if (StringUtils2.isNotEmpty(this.view.versionText)) {

					final int version_color = resources.getColor(R.color.intl_splash_version_text_color);
					final float version_text_size_px = resources
							.getDimensionPixelSize(R.dimen.splash_version_text_size);
					
					y -= resources.getDimensionPixelSize(R.dimen.splash_version_text_margin_bottom);
					
					this.view.drawCenteredText(canvas, this.view.textPaint, this.view.versionText, version_color, version_text_size_px, x, y, this.view.textBounds);
					
					y -= this.view.textBounds.height();	
				}
				
				//reset the paint parameter.
				this.view.textPaint.clearShadowLayer();
			}
		}
	}
}
