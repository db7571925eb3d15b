/*
 * Turns a date picked in a date dialog into a string for the native side, choosing the format by
 * pickerType. Day, month and ISO week results are sent at once through SystemHelper. Any other
 * type opens a 24-hour time dialog, and its TimePickerCallback receives the date and sends the
 * final value.
 */
package com.uc.widget;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.uc.util.system.SystemHelper;
import com.uc.util.system.SystemUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择回应
 */

public final class DatePickerCallback implements DatePickerDialog.OnDateSetListener {
    public int pickerType;

    @Override
    public final void onDateSet(DatePicker datepicker, int year, int month, int day) {
        String resultTime = "";
        switch (pickerType) {
            case PickerType.DATE:
                // The Date constructor counts years from 1900 and takes the dialog's 0-based month
                // as is.
                Date date1 = new Date(year - 1900, month, day);
                resultTime = SystemUtil.createDateFormat("yyyy-MM-dd").format(date1);
                break;
            case PickerType.MONTH:
                Date date2 = new Date(year - 1900, month, day);
                resultTime = SystemUtil.createDateFormat("yyyy-MM").format(date2);
                break;
            case PickerType.WEEK:
                Calendar calendar = Calendar.getInstance();
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                calendar.setMinimalDaysInFirstWeek(4);
                calendar.set(year, month, day);
                // The week follows ISO-8601 week rules, and the prefix is the year that week
                // belongs to. The week is padded to two digits, so the result looks like yyyy-W05.
                int week = calendar.get(Calendar.WEEK_OF_YEAR);
                int weekYear = year;
                // Days near the year's edges can belong to a neighboring week-year. A January day
                // reported in week 53 is sent with the previous year, and a December day in week 1
                // with the next year.
                if (month == Calendar.JANUARY && week > 50) {
                    weekYear--;
                } else if (month == Calendar.DECEMBER && week == 1) {
                    weekYear++;
                }
                resultTime = String.format("%04d-W%02d", weekYear, week);
                break;
            default:
                TimePickerCallback t = new TimePickerCallback();
                t.pickerType = pickerType;
                t.year = year;
                t.month = month;
                t.day = day;
                // The time dialog opens at the current hour and minute.
                Calendar calendar1 = Calendar.getInstance();
                int currentHour = calendar1.get(Calendar.HOUR_OF_DAY);
                int currentMinute = calendar1.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog = new TimePickerDialog(datepicker.getContext(), TimePickerDialog.THEME_HOLO_DARK, t, currentHour, currentMinute, true);
                timePickerDialog.show();
        }
        // The time-dialog branch leaves resultTime empty, so nothing is sent here until the time
        // is set.
        if (resultTime.length() > 0) {
            SystemHelper.getInstance().nativeCallBackByDateTimePicker(resultTime);
        }
    }
}
