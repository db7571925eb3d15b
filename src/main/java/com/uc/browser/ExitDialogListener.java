/*
 * Handles a two-button exit dialog. The cancel id sends message 1062 with no delay and the confirm
 * id exits the app; every button, matched or not, then dismisses the dialog.
 */
package com.uc.browser;

import com.uc.framework.MessageDispatcher;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ExitDialogListener implements OnDialogKeyCodeFilter {
	final BrowserController owner;
	final int cancelId;
	final int confirmId;

	ExitDialogListener(BrowserController browserController, int id, int id2) {
		this.owner = browserController;
		this.cancelId = id;
		this.confirmId = id2;
	}

	@Override
	public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
		if (cancelId == buttonId) {
			MessageDispatcher.sendEmptyMessageDelayed(1062, 0L);
		} else if (confirmId == buttonId) {
			owner.exitApp();
		}
		dialog.dismiss();
		// Returns false even after handling and dismissing.
		return false;
	}
}
