/*
 * Button filter for the update-failed dialog. The close button restarts the Us data update with
 * the final tip enabled, and the method returns false for every button.
 */
package com.MelvaLor.service;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class UpdateFailDialogListener implements OnDialogKeyCodeFilter {

	final UpdateUsDataController controller;
	
	UpdateFailDialogListener(UpdateUsDataController controller) {
		this.controller = controller;
	}
	
	@Override
	public final boolean onButtonCheck(AbstractDialog dialog, int what) {
		if (what == AbstractDialog.closeButtonId) {
			controller.startUpdateUsData(true);
		}
		return false;
	}

}
