/*
 * Builds an entry that ResourceRegistry files under every value in keys; create leaves patterns
 * null.
 */
package com.uc.framework;

public final class PatternEntry extends Entry
{
  public int[] keys;
  public int[][] patterns;

  PatternEntry()
  {
  }

  public static PatternEntry create(int paramInt, int[] paramArrayOfInt)
  {
    PatternEntry localPatternEntry = new PatternEntry();
    localPatternEntry.key = paramInt;
    localPatternEntry.keys = paramArrayOfInt;
    localPatternEntry.patterns = null;
    return localPatternEntry;
  }
}
