/*
 * Maps each Priority ordinal to a small case number: HIGH gives 1, NORMAL gives 2 and any other
 * constant gives 0; a constant missing at run time is skipped rather than being fatal.
 */
package com.MelvaLor.media.proxy;

import com.MelvaLor.Network.Priority;

final class PrioritySwitchMap
{
  static final int[] VALUES = new int[Priority.values().length];

  static
  {
    try
    {
      VALUES[Priority.HIGH.ordinal()] = 1;
    }
    catch (NoSuchFieldError ignored)
    {
    }
    try
    {
      VALUES[Priority.NORMAL.ordinal()] = 2;
    }
    catch (NoSuchFieldError ignored)
    {
    }
  }
}
