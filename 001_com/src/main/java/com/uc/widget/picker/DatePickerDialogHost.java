package com.uc.widget.picker;

import android.app.DatePickerDialog;
import android.content.Context;

public final class DatePickerDialogHost extends DatePickerDialog {
	final DateTimePicker owner;

	public DatePickerDialogHost(DateTimePicker owner, Context context,
			DatePickerDialog.OnDateSetListener listener, int year, int month, int day) {
		// Uses theme 2. onStop below is empty and replaces the base handling.
		super(context, 2, listener, year, month, day);
		this.owner = owner;
	}

	@Override
	protected final void onStop() {
	}
}
