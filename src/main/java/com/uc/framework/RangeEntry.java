/*
 * Builds a handler entry that ResourceRegistry files under every id in keys, so one entry answers
 * for several message ids.
 */
package com.uc.framework;

public final class RangeEntry extends HandlerEntry
{
  public int[] keys;

  RangeEntry()
  {
  }

  public static RangeEntry create(int paramInt, int[] paramArrayOfInt)
  {
    RangeEntry localRangeEntry = new RangeEntry();
    localRangeEntry.key = paramInt;
    localRangeEntry.keys = paramArrayOfInt;
    return localRangeEntry;
  }
}
