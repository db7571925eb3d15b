/*
 * Builds a registry entry that pairs a key with a byte array; the array reference is stored as
 * given, not copied.
 */
package com.uc.framework;

public final class BinaryEntry extends Entry
{
  public byte[] data;

  BinaryEntry()
  {
  }

  public static BinaryEntry create(int paramInt, byte[] paramArrayOfByte)
  {
    BinaryEntry localBinaryEntry = new BinaryEntry();
    localBinaryEntry.key = paramInt;
    localBinaryEntry.data = paramArrayOfByte;
    return localBinaryEntry;
  }
}
