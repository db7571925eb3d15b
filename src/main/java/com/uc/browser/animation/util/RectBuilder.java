/*
 * Builds item rectangles step by step: setSize first, since every positioning call reads the
 * stored size, then horizontal and vertical placement, an optional shift, and consumeBounds, which
 * returns a copy and clears bounds while keeping the size.
 */
package com.uc.browser.animation.util;

import android.graphics.Rect;

import com.uc.util.device.DeviceInfo;

public final class RectBuilder {
	int width;
	private int height;
	Rect bounds = new Rect();

	public final RectBuilder setSize(int width, int height) {
		this.width = width;
		this.height = height;
		return this;
	}

	public final RectBuilder centerHorizontally() {
		int left = (DeviceInfo.screenWidth - this.width) / 2;
		bounds.left = left;
		bounds.right = left + this.width;
		return this;
	}

	public final RectBuilder setTopScaled(int top) {
		int topTarget = Dimens.scaleHeight(top);
		bounds.top = topTarget;
		bounds.bottom = topTarget + height;
		return this;
	}

	public final RectBuilder alignBottom() {
		// On a 1920-pixel-tall screen the margin is 1920 × 254 / 1280 = 381, so the bottom edge is
		// at 1539.
		int offset = Dimens.scaleHeight(254);
		bounds.top = DeviceInfo.screenHeight - offset - this.height;
		bounds.bottom = DeviceInfo.screenHeight - offset;
		return this;
	}

	public final RectBuilder offsetX(int x) {
		bounds.offset(x, 0);
		return this;
	}

	public final Rect consumeBounds() {
		Rect res = new Rect(bounds);
		bounds = new Rect();
		return res;
	}
}
