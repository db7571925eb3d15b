/*
 * Receives the picked moment as epoch milliseconds held in a double.
 */
package com.uc.widget.picker;

public abstract interface OnMillisSetListener
{
  public abstract void onMillisSet(double millis);
}
