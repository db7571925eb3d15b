/*
 * Focus listener that selects all text in the stored EditText when focus is gained, so typing
 * replaces the old text. Losing focus does nothing.
 */
package com.uc.widget.dialog;

import android.view.View;

import com.uc.widget.EditText;

final class FocusSelectAllAltListener implements View.OnFocusChangeListener {
	final DialogLayoutBuilder outer;
	final EditText editText;

	FocusSelectAllAltListener(DialogLayoutBuilder layoutBuilder, EditText editText) {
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
