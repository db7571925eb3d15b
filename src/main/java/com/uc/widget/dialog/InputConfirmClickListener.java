/*
 * Click listener that hands the dialog's input field text to its confirm listener and then
 * dismisses the dialog. With no confirm listener set, a click does nothing.
 */
package com.uc.widget.dialog;

import android.view.View;

final class InputConfirmClickListener implements View.OnClickListener {
	final ActivityHolder dialog;

	InputConfirmClickListener(ActivityHolder dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if(dialog.confirmListener != null) {
			dialog.confirmListener.onConfirm(dialog.inputField.getText().toString());
			dialog.dismiss();
		}
	}
}
