/*
 * Holds the single mode constant; getValues returns a copy, so callers cannot change the stored
 * array.
 */
package com.uc.util.codec;

final class ModeValues
{
  public static final int SINGLE_VALUE = 1;
  private static final int[] values = { 1 };

  public static int[] getValues()
  {
    return values.clone();
  }

  protected ModeValues()
  {
  }
}
