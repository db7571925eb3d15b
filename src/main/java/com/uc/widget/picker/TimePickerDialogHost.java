/*
 * Time dialog for DateTimePicker, shown with theme id 2 and a 24-hour clock. Its empty onStop
 * replaces the base handling.
 */
package com.uc.widget.picker;

import android.app.TimePickerDialog;
import android.content.Context;

final class TimePickerDialogHost extends TimePickerDialog {
	final DateTimePicker owner;

	TimePickerDialogHost(DateTimePicker owner, Context context,
			TimePickerDialog.OnTimeSetListener listener, int hour, int minute) {
		super(context, 2, listener, hour, minute, true);
		this.owner = owner;
	}

	@Override
	protected final void onStop() {
	}
}
