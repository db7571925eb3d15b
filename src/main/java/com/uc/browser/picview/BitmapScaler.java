/*
 * Holds one picture bitmap with its pixel size and, for each axis, a fit scale plus a minimum and
 * maximum zoom scale. calculateScale derives these from the device size and the screen
 * orientation. The constructor runs it, and setBitmap runs it for a non-null bitmap. A null bitmap
 * passed to setBitmap only zeroes width and height.
 */
package com.uc.browser.picview;

import android.content.res.Configuration;
import android.graphics.Bitmap;

import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ViewHelper2;

public abstract class BitmapScaler {

	int index;
	public Bitmap bitmap;
	/**
	 * Pixel size of the current bitmap; calculateScale refreshes it and setBitmap zeroes it for
	 * null.
	 */
	int width;
	int height;
	int mode = 0;
	/** What kind of picture this is; 1 is one the page shows, which can be loaded. */
	int type;

	/**
	 * These defaults stay until calculateScale sees a bitmap with positive width and height. On
	 * each axis calculateScale then keeps the fit scale inside the min/max range.
	 */
	protected float fitWidthScale = 1.75f;
	protected float minWidthScale = 1.0f;
	protected float maxWidthScale = 3.0f;
	protected float fitHeightScale = 2.0f;
	protected float minHeightScale = 1.0f;
	protected float maxHeightScale = 3.0f;

	public BitmapScaler(Bitmap bitmap) {
		this.bitmap = bitmap;
		calculateScale();
	}

	public final Bitmap getBitmap() {
		return this.bitmap;
	}

	public final void setBitmap(final Bitmap bitmap) {
		this.bitmap = bitmap;
		if (this.bitmap != null) {
			this.calculateScale();
		} else {
			width = height = 0;
		}
	}

	protected final void calculateScale() {
		if (bitmap == null) {
			return;
		}
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		// A zero or negative size returns before any scale is touched, so the earlier factors
		// remain.
		if (width <= 0 || height <= 0) {
			return;
		}
		int maxWidth = DeviceInfo.sizeA;
		int maxHeight = DeviceInfo.sizeB;
		// The reference length used below is sizeB in landscape and sizeA otherwise; maxWidth is
		// not read after this.
		if (ViewHelper2.getOrientation() != Configuration.ORIENTATION_LANDSCAPE) {
			maxHeight = maxWidth;
		}
		// Width: fit is reference/width in every branch. Narrow pictures (under half the reference
		// and under 240 px) may zoom to 10, all others to 5, and pictures wider than the reference
		// get min = fit. Example with reference 720: width 300 gives fit 2.4 and range 1–5; width
		// 1000 gives fit 0.72 and range 0.72–5.
		if (width < maxHeight / 2) {
			if (width >= 240) {
				fitWidthScale = (float) maxHeight / width;
				minWidthScale = 1.0f;
				maxWidthScale = 5.0f;
			} else {
				fitWidthScale = (float) maxHeight / width;
				minWidthScale = 1.0f;
				maxWidthScale = 10.0f;
			}
		} else if (width <= maxHeight) {
			fitWidthScale = (float) maxHeight / width;
			minWidthScale = 1.0f;
			maxWidthScale = 5.0f;
		} else {
			fitWidthScale = (float) maxHeight / width;
			minWidthScale = fitWidthScale;
			maxWidthScale = 5.0f;
		}
		// The clamp keeps min ≤ fit ≤ max. Example: width 50 at reference 720 gives fit 14.4, so
		// max rises from 10 to 14.4.
		if (minWidthScale > fitWidthScale) {
			minWidthScale = fitWidthScale;
		}
		if (maxWidthScale < fitWidthScale) {
			maxWidthScale = fitWidthScale;
		}

		// Height follows the width rules, with one exception. Heights under 240 that are also
		// below half the reference leave all three height factors at their previous values, which
		// are 2.0, 1.0 and 3.0 on a new scaler.
		if (height < maxHeight / 2) {
			if (height >= 240) {
				fitHeightScale = (float) maxHeight / height;
				minHeightScale = 1.0f;
				maxHeightScale = 5.0f;
			}
		} else if (height <= maxHeight) {
			fitHeightScale = (float) maxHeight / height;
			minHeightScale = 1.0f;
			maxHeightScale = 5.0f;
		} else {
			fitHeightScale = (float) maxHeight / height;
			minHeightScale = fitHeightScale;
			maxHeightScale = 5.0f;
		}
		if (minHeightScale > fitHeightScale) {
			minHeightScale = fitHeightScale;
		}
		if (maxHeightScale < fitHeightScale) {
			maxHeightScale = fitHeightScale;
		}
	}
}
