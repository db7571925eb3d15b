/*
 * Static lookup tables that Packet.configure uses to turn ScopeLevel constants and KeyType ints
 * into the small numbers stored in a packet. The ScopeLevel table is indexed by ordinal.
 * keyTypeMap and modeMap are indexed by a constant's value minus one, so those values must start
 * at 1 and stay within getValues().length.
 */
package com.uc.util.codec;

public final class ModeMapping
{
  static final int[] $SwitchMap$com$uc$util$codec$ScopeLevel = new int[ScopeLevel.values().length];
  /**
   * FIRST, SECOND, THIRD and DEFAULT map to 1..4; Packet.configure passes 1..3 through and turns 4
   * into 0.
   */
  public static final int[] keyTypeMap;
  /** The same table, under the name DataStore reads it by. */
  public static final int[] levelMap;
  static final int[] modeMap;

  static
  {
    try
    {
      $SwitchMap$com$uc$util$codec$ScopeLevel[ScopeLevel.COMMON.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$com$uc$util$codec$ScopeLevel[ScopeLevel.INTER.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$com$uc$util$codec$ScopeLevel[ScopeLevel.LOCAL.ordinal()] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$com$uc$util$codec$ScopeLevel[ScopeLevel.NONE.ordinal()] = 4;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    // Only NoSuchFieldError is caught here, so a KeyType value beyond the table length fails class
    // initialization.
    keyTypeMap = new int[KeyType.getValues().length];
    try
    {
      keyTypeMap[KeyType.FIRST - 1] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      keyTypeMap[KeyType.SECOND - 1] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      keyTypeMap[KeyType.THIRD - 1] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      keyTypeMap[KeyType.DEFAULT - 1] = 4;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    // The same array object, not a copy, so a write through either name shows in both.
    levelMap = keyTypeMap;
    modeMap = new int[ModeValues.getValues().length];
    try
    {
      modeMap[ModeValues.SINGLE_VALUE - 1] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
  }
}
