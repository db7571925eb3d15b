/*
 * Turns the five fields from an OnDateTimeSetListener callback into one millisecond value and
 * passes it to an OnMillisSetListener. context, timeZoneOffset and initialValue are public fields
 * that onDateTimeSet does not read.
 */
package com.uc.widget.picker;

import android.content.Context;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public final class DateTimeConverter
  implements OnDateTimeSetListener
{
  public Context context = null;
  public int timeZoneOffset;
  public double initialValue = 0.000000D;
  private OnMillisSetListener callback = null;

  public DateTimeConverter(Context context, int timeZoneOffset, double initialValue, OnMillisSetListener callback)
  {
    this.context = context;
    this.timeZoneOffset = timeZoneOffset;
    this.initialValue = initialValue;
    this.callback = callback;
  }

  @Override
  public final void onDateTimeSet(int year, int month, int day, int hour, int minute)
  {
    // With no callback, the picked value is dropped.
    if (this.callback != null)
    {
      // The fields are read as GMT, ignoring the device zone and timeZoneOffset. For example,
      // 1970, month 0, day 2, 00:00 gives 86,400,000 ms.
      TimeZone localTimeZone = new SimpleTimeZone(0, "GMT");
      Calendar localCalendar = Calendar.getInstance(localTimeZone);
      // clear() zeroes the seconds and milliseconds, which set() leaves alone, so the result is
      // always a whole minute.
      localCalendar.clear();
      localCalendar.set(year, month, day, hour, minute);
      this.callback.onMillisSet(localCalendar.getTimeInMillis());
    }
  }
}
