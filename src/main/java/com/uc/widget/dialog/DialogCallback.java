/*
 * Receives a dialog's outcome: confirm, alternate action or cancel.
 */
package com.uc.widget.dialog;

public interface DialogCallback {
	
	public void onConfirm();
	
	public void onAlternate();

	public void onCancel();
}
