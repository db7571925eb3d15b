/*
 * Callback for a dex load that carries a saved activity result. Once loading succeeds, it forwards
 * the stored request code, result code and intent to the shopping result bridge along with the
 * controller's context. If loading fails, the result is dropped.
 */
package com.uc.browser;

import android.content.Intent;

import com.uc.shopping.ActivityResultBridge;
import com.uc.util.system.DexFlagOn;
import com.uc.util.system.DexLoadCallback;

final class ShoppingResultListener implements DexLoadCallback {
	final BrowserController owner;
	final int requestCode;
	final int resultCode;
	final Intent intent;

	ShoppingResultListener(BrowserController controller, int requestCode, int resultCode, Intent intent) {
		this.owner = controller;
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.intent = intent;
	}

	@Override
	public final void onLoadFinished(boolean success, DexFlagOn flag) {
		if (success) {
			ActivityResultBridge.dispatchActivityResult(BrowserController.mContext, requestCode, resultCode, intent);
		}
	}
}
