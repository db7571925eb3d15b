/*
 * Handles button checks for the camera-failure dialog. The close button finishes the controller's
 * activity, and every check returns false.
 */
package com.MelvaLor.barcode.client.android;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ExitDialogListener implements OnDialogKeyCodeFilter {
	final CaptureController owner;

	ExitDialogListener(CaptureController controller) {
		this.owner = controller;
	}

	@Override
	public final boolean onButtonCheck(AbstractDialog dialog, int result) {
		if (result == AbstractDialog.CLOSE_BUTTON_ID) {
			this.owner.activity.finish();
		}

		return false;
	}
}
