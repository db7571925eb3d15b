/*
 * Scales lengths from a 720×1280 design grid to the screen by proportion, truncating; width 64 on
 * a 1080-pixel screen gives 96.
 */
package com.uc.browser.animation.util;

import android.util.DisplayMetrics;

import com.uc.util.device.DeviceInfo;

public final class Dimens {
	static DisplayMetrics metrics;

	public static int scaleWidth(int width) {
		int designWidth = 720;
		return (DeviceInfo.screenWidth * width) / designWidth;
	}

	public static int scaleHeight(int height) {
		int designHeight = 1280;
		return (DeviceInfo.screenHeight * height) / designHeight;
	}
}
