/*
 * Receives the result of loading a dex module and, only when loading succeeded, schedules a
 * BarcodeDecodeRunnable on TaskScheduler to decode the bitmap kept with the BarcodeResultCallback
 * that started the load.
 */
package com.uc.browser.webwindow;

import android.graphics.Bitmap;

import com.uc.util.assistant.TaskScheduler;
import com.uc.util.system.DexFlagOn;
import com.uc.util.system.DexLoadCallback;

final class BarcodeDecodeCallback implements DexLoadCallback {
	final BarcodeResultCallback parent;
	final Bitmap bitmap;
	
	BarcodeDecodeCallback(BarcodeResultCallback barcoderesultcallback, Bitmap bitmap) {
		this.parent = barcoderesultcallback;
		this.bitmap = bitmap;
	}

	@Override
	public final void onLoadFinished(boolean flag, DexFlagOn on) {
		if(flag) {
			TaskScheduler.execute(new BarcodeDecodeRunnable(this));
		}
	}
}
