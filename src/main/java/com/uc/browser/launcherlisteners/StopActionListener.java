/*
 * Dialog button listener that responds only to button id 9508093. It sends result -1 with null
 * data to the handler's callback and then calls UploadPicHandler.dismiss; any other id is ignored.
 */
package com.uc.browser.launcherlisteners;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class StopActionListener implements OnDialogButtonListener {
	final UploadPicHandler handler;

	StopActionListener(UploadPicHandler uploadPicHandler) {
		this.handler = uploadPicHandler;
	}

	@Override
	public final void onButtonClick(AbstractDialog dialog, int id) {
		if (id == 9508093) {
			this.handler.callback.onResult(-1, null);
			UploadPicHandler.dismiss(this.handler);
		}
	}
}
