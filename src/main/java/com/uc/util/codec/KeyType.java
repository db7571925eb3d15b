package com.uc.util.codec;

/** The key a packet is coded with (byte 6 of its header): the three xor keys, or none. */
final class KeyType
{
  public static final int FIRST = 1;
  public static final int SECOND = 2;
  public static final int THIRD = 3;
  public static final int DEFAULT = 4;
  private static final int[] values = { FIRST, SECOND, THIRD, DEFAULT };

  public static int[] getValues()
  {
    return values.clone();
  }

  private KeyType()
  {
  }
}
