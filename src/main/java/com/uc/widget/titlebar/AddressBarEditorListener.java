/*
 * Handles the keyboard action key for the address bar: non-empty input is submitted, and empty
 * input only hides the keyboard.
 */
package com.uc.widget.titlebar;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class AddressBarEditorListener implements TextView.OnEditorActionListener {
	final AddressInputView addressBar;
	
	AddressBarEditorListener(AddressInputView addressBar) {
		this.addressBar = addressBar;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 0 is EditorInfo.IME_ACTION_UNSPECIFIED, so keyboards that send no explicit action are
        // handled like Go.
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == 0) {
        	String inputUrl = addressBar.getInputText();
            if (!"".equals(inputUrl)) {
            	addressBar.submitInput(inputUrl);
            }else {
            	addressBar.hideKeyboard();
            }
        }
        // The event is always consumed, including for other action ids, so the default editor
        // handling never runs.
        return true;
	}
}
