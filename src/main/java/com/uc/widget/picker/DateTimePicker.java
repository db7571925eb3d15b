/*
 * Holds a pending date and time and drives the picker dialogs. onDateSet stores the date, then
 * either opens the time dialog or reports at once; onTimeSet stores the time and reports. The
 * listener always gets all five fields, so a date-only pick reports the hour and minute from the
 * constructor or an earlier time pick.
 */
package com.uc.widget.picker;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

public final class DateTimePicker implements DatePickerDialog.OnDateSetListener,
		TimePickerDialog.OnTimeSetListener {
	public Context context = null;
	public int year;
	public int month;
	public int day;
	private int hour;
	private int minute;
	public DatePickerDialog dateDialog = null;
	/** The theme the date dialog is shown in. */
	public int themeId = 2;
	private TimePickerDialog timeDialog = null;
	public int pickerMode = 2;
	private OnDateTimeSetListener listener = null;

	public DateTimePicker(Context context, OnDateTimeSetListener listener,
			int year, int month, int day, int hour, int minute) {
		this.context = context;
		this.listener = listener;
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
	}

	@Override
	public final void onDateSet(DatePicker paramDatePicker, int year, int month,
			int day) {
		this.year = year;
		this.month = month;
		this.day = day;
		
		// pickerMode 1 chains date then time. The default 2, or any other value, skips the time
		// step.
		if (1 == pickerMode) {
			showTimePicker();
		} else {
			notifyListener();
		}
	}
    
	@Override
	public final void onTimeSet(TimePicker paramTimePicker, int hour, int minute) {
		this.hour = hour;
		this.minute = minute;
		notifyListener();
	}

	public final void showTimePicker() {
		if (this.timeDialog == null) {
			this.timeDialog = new TimePickerDialogHost(this, this.context, this,
					this.hour, this.minute);
		}
		// The dialog is built once and reused, so updateTime makes a reopened dialog show the
		// latest stored time.
		this.timeDialog.updateTime(this.hour, this.minute);
		this.timeDialog.show();
	}

	private void notifyListener() {
		if (this.listener != null) {
			this.listener.onDateTimeSet(this.year, this.month, this.day,
					this.hour, this.minute);
		}
	}

}
