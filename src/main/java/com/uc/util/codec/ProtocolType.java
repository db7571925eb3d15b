/*
 * Int codes that ProtocolFactory.create accepts: 1 for plain, 2 for XOR.
 */
package com.uc.util.codec;

public final class ProtocolType
{
  public static final int TYPE_PLAIN = 1;
  public static final int TYPE_XOR = 2;
  private static final int[] allTypes = { 1, 2 };

  protected ProtocolType()
  {
  }
}
