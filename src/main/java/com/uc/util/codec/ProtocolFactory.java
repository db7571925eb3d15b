/*
 * Picks a protocol by int: 2 gives XorProtocol, and 1, 0 or any other value gives PlainProtocol.
 */
package com.uc.util.codec;

public final class ProtocolFactory
{
  public static BaseProtocol create(int paramInt)
  {
    if ((paramInt == ProtocolType.TYPE_PLAIN) || (paramInt == 0))
      return new PlainProtocol();
    if (paramInt == ProtocolType.TYPE_XOR)
      return new XorProtocol();
    return new PlainProtocol();
  }
}
