/*
 * Callback receiving the dialog and the id of the clicked button.
 */
package com.uc.widget.dialog;

public interface OnDialogButtonListener {
	void onButtonClick(AbstractDialog dialog, int btnId);
}
