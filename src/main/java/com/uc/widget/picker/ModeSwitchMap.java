/*
 * Fills MODES once, when the class loads, with indices 1 to 6. Each PickerType constant minus one
 * selects the slot.
 */
package com.uc.widget.picker;

import com.uc.widget.PickerType;

// Maps each PickerType constant to its switch index.
public final class ModeSwitchMap
{
  public static final int[] MODES = new int[PickerType.values().length];

  public ModeSwitchMap()
  {
  }

  static
  {
    // A missing constant is skipped and its slot stays 0, as does the slot of any type not listed.
    try
    {
      MODES[PickerType.DATE - 1] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError1)
    {
    }
    try
    {
      MODES[PickerType.DATETIME - 1] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError2)
    {
    }
    try
    {
      MODES[PickerType.DATETIME_LOCAL - 1] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError3)
    {
    }
    try
    {
      MODES[PickerType.TIME - 1] = 4;
    }
    catch (NoSuchFieldError localNoSuchFieldError4)
    {
    }
    try
    {
      MODES[PickerType.WEEK - 1] = 5;
    }
    catch (NoSuchFieldError localNoSuchFieldError5)
    {
    }
    try
    {
      MODES[PickerType.MONTH - 1] = 6;
    }
    catch (NoSuchFieldError localNoSuchFieldError6)
    {
    }
  }
}
