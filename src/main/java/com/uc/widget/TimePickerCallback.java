/*
 * Formats the time from a 24-hour time dialog, adding the stored date for the date-time types. It
 * always sends the result to the native side, even when pickerType matches no case and the string
 * stays empty.
 */
package com.uc.widget;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.uc.util.system.SystemHelper;
import com.uc.util.system.SystemUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间选择回应（callback）
 */
public final class TimePickerCallback implements TimePickerDialog.OnTimeSetListener {

    public int pickerType;
    /**
     * Filled by DatePickerCallback before the time dialog opens; month is 0-based.
     */
    int year;
    int month;
    int day;

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        String resultTime = "";
        switch (pickerType) {
            case PickerType.TIME:
                // Today's date is kept, but only HH:mm is formatted, so the date does not appear.
                Date date1 = new Date();
                date1.setHours(hourOfDay);
                date1.setMinutes(minute);
                SimpleDateFormat sdf = SystemUtil.createDateFormat("HH:mm");
                resultTime = sdf.format(date1);
                break;
            case PickerType.DATETIME_LOCAL:
                Date date2 = new Date(year - 1900, month, day, hourOfDay, minute);
                resultTime = SystemUtil.createDateFormat("yyyy-MM-dd HH:mm").format(date2);
                break;
            case PickerType.DATETIME:
                Date date3 = new Date(year - 1900, month, day, hourOfDay, minute);
                SimpleDateFormat gmtDataFormat = SystemUtil.createDateFormat("yyyy-MM-dd HH:mm");
                // The chosen local time is printed in GMT, so 14:30 picked at UTC+8 is sent as
                // 06:30.
                gmtDataFormat.setTimeZone(TimeZone.getTimeZone("GMT-0"));
                resultTime = gmtDataFormat.format(date3);
                break;
        }
        SystemHelper.getInstance().nativeCallBackByDateTimePicker(resultTime);
    }
}
