/*
 * Subclasses build a Packet through createPacket; encodeWithVersion calls it, then stores the
 * version in Packet's static field, which every packet shares.
 */
package com.uc.util.codec;

public abstract class BaseProtocol
{
  public final Packet encodeWithVersion(byte paramByte, byte[] paramArrayOfByte)
  {
    Packet localPacket = createPacket(paramArrayOfByte);
    Packet.version = paramByte;
    return localPacket;
  }

  protected abstract Packet createPacket(byte[] paramArrayOfByte);
}
