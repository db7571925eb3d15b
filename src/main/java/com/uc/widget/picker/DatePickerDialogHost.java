package com.uc.widget.picker;

import android.app.DatePickerDialog;

public final class DatePickerDialogHost extends DatePickerDialog {
	final DateTimePicker owner;

	public DatePickerDialogHost(DateTimePicker owner, int themeId,
			DatePickerDialog.OnDateSetListener listener, int year, int month, int day) {
		// Shown in the owner's context and theme. onStop below is empty and replaces the base handling.
		super(owner.context, themeId, listener, year, month, day);
		this.owner = owner;
	}

	@Override
	protected final void onStop() {
	}
}
