/*
 * Receives the picked year, month, day, hour and minute as separate values.
 */
package com.uc.widget.picker;

public abstract interface OnDateTimeSetListener
{
  public abstract void onDateTimeSet(int year, int month, int day, int hour, int minute);
}
