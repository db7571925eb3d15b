/*
 * Receives a ready bitmap together with a string and an int.
 */
package com.uc.browser.webwindow;

import android.graphics.Bitmap;

public interface BitmapCallback {
	public abstract void onBitmapReady(Bitmap bmp, String text, int val);
}
