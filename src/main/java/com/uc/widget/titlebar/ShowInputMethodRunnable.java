/*
 * Toggles the soft keyboard through InputMethodManager when run, then requests focus for the
 * address field.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowInputMethodRunnable implements Runnable {
	final AddressInputView addressBar;
	
	ShowInputMethodRunnable(AddressInputView addressBar) {
		this.addressBar = addressBar;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) addressBar.hostContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, with
		// HIDE_NOT_ALWAYS passed as the hide flag.
		imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
		addressBar.editText.requestFocus();
	}
}
