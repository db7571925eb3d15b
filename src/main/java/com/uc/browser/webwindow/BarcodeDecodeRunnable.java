/*
 * Decodes the held bitmap with BarcodeLoader and stores the result, even null, as the window's
 * lastTitle. It sends a window message only for a non-null result, then recycles the bitmap.
 */
package com.uc.browser.webwindow;

import com.uc.browser.barcode.BarcodeLoader;

final class BarcodeDecodeRunnable implements Runnable {
	final BarcodeDecodeCallback parent;
	
	BarcodeDecodeRunnable(BarcodeDecodeCallback barcodedecodecallback) {
		this.parent = barcodedecodecallback;
	}
	
	@Override
	public final void run() {
		String s = BarcodeLoader.decode(WebWindowHost.mContext, parent.bitmap);
		parent.parent.webWindow.lastTitle = s;
		if(s != null) {
			parent.parent.owner.sendWindowMessage(parent.parent.webWindow);
		}
		if(parent.bitmap != null) {
			parent.bitmap.recycle();
		}
	}
}
