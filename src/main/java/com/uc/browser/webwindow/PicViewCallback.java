/*
 * Wraps each ready bitmap, with its string and int, into a PicItem whose third argument is always
 * 1, and sends it through the host as message 1556.
 */
package com.uc.browser.webwindow;

import android.graphics.Bitmap;

import com.uc.browser.picview.PicItem;

final class PicViewCallback implements BitmapCallback {
	final WebWindowHost owner;

	PicViewCallback(WebWindowHost webwindowhost) {
		this.owner = webwindowhost;
	}

	@Override
	public final void onBitmapReady(Bitmap bitmap, String s, int val) {
		PicItem picitem = new PicItem(bitmap, s, 1, val);
		this.owner.sendMessage(1556, 0, 0, picitem);
	}
}
