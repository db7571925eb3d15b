/*
 * Confirm listener that sends result -1 with null data to the handler's callback, if one is set,
 * and then closes the dialog through UploadPicHandler.dismiss.
 */
package com.uc.browser.launcherlisteners;

import com.uc.browser.dialog.ConfirmListener;

final class DismissHandler implements ConfirmListener {
	final UploadPicHandler handler;

	DismissHandler(UploadPicHandler uploadPicHandler) {
		this.handler = uploadPicHandler;
	}

	@Override
	public final void onConfirm() {
		if (this.handler.callback != null) {
			this.handler.callback.onResult(-1, null);
		}
		UploadPicHandler.dismiss(this.handler);
	}
}
