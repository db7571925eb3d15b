/*
 * Focus listener that selects the whole content of the stored EditText on gaining focus, so new
 * input overwrites it. Losing focus is ignored.
 */
package com.uc.widget.dialog;

import android.view.View;

import com.uc.widget.EditText;

final class FocusSelectAllListener implements View.OnFocusChangeListener {
	final DialogLayoutBuilder outer;
	final EditText editText;

	FocusSelectAllListener(DialogLayoutBuilder layoutBuilder, EditText editText) {
		this.outer = layoutBuilder;
		this.editText = editText;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus) {
			editText.selectAll();
		}
	}
}
