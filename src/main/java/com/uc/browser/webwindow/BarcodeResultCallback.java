/*
 * Starts a barcode decode of a ready bitmap only while the context menu is still showing and the
 * window's current hit-test node still has the image URL given at construction, so bitmaps for a
 * closed or changed menu are ignored. expectedNode must be non-null, since equals is called on it.
 */
package com.uc.browser.webwindow;

import android.graphics.Bitmap;

import com.uc.util.system.DexLoader;
import com.uc.util.system.DexModule;

final class BarcodeResultCallback implements BitmapCallback {
	final WebWindowHost owner;
	final WebWindow webWindow;
	final String expectedNode;

	BarcodeResultCallback(WebWindowHost webwindowhost, WebWindow webwindow, String s) {
		this.owner = webwindowhost;
		this.webWindow = webwindow;
		this.expectedNode = s;
	}

	@Override
	public final void onBitmapReady(Bitmap bitmap, String s, int bytePerPixel) {
		HitTestInfo hittestinfo;
		hittestinfo = this.webWindow.getCurrentNode();
		if(this.owner.getContextMenuManager().isShowing() && hittestinfo != null && this.expectedNode.equals(hittestinfo.getImageUrl())) {
		    DexLoader.loadDexWithCallback(DexModule.BARCODE, new BarcodeDecodeCallback(this, bitmap));
		}
	}
}
