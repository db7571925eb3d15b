/*
 * Dialog listener that dials a fixed service number for each of its three button ids, then
 * dismisses the dialog for any button.
 */
package com.uc.browser;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class PhoneDialListener implements OnDialogKeyCodeFilter {
	final BrowserController owner;
	final int firstId;
	final int secondId;
	final int thirdId;
	PhoneDialListener(BrowserController browserController, int id, int id2, int id3) {
		this.owner = browserController;
		this.firstId = id;
		this.secondId = id2;
		this.thirdId = id3;
	}

	@Override
	public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
		if (firstId == buttonId) {
			BrowserController.dialNumber("10086");

		} else if (secondId == buttonId) {
			BrowserController.dialNumber("10010");

		} else if (thirdId == buttonId) {
			BrowserController.dialNumber("10000");

		}
		dialog.dismiss();
		// Returns false even when a number was dialed.
		return false;
	}
}
