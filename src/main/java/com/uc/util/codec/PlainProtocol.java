/*
 * Builds packets that carry the caller's array itself as payload, tagged with keyType 0 and scope
 * 0, since DEFAULT and NONE both map to 0.
 */
package com.uc.util.codec;

public final class PlainProtocol extends BaseProtocol
{
  private int protocolType = KeyType.DEFAULT;
  private ScopeLevel scope = ScopeLevel.NONE;

  @Override
  public final Packet createPacket(byte[] paramArrayOfByte)
  {
    Packet localPacket = new Packet();
    localPacket.configure(this.protocolType, this.scope);
    localPacket.payload = paramArrayOfByte;
    return localPacket;
  }
}
