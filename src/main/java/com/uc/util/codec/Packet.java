/*
 * Holds a packet's header fields and payload, plus readers that pull those fields back out of raw
 * bytes. configure fills keyType and scope through ModeMapping's tables. The read methods need an
 * array longer than 16 bytes and read fixed offsets: magic at 0..3, version at 4, key type at 6,
 * scope at 7. They return defaults for shorter arrays.
 */
package com.uc.util.codec;

public final class Packet
{
  public static final byte[] MAGIC = { 117, 99, 109, 100 };
  /**
   * Static, so one value is shared by every Packet; BaseProtocol.encodeWithVersion overwrites it.
   */
  public static byte version = 1;
  public byte protocol = 0;
  public byte keyType = 0;
  public byte scope = 0;
  public byte[] payload = null;

  public static byte getVersion()
  {
    return version;
  }

  /**
   * paramInt must lie within 1..keyTypeMap.length. Example: XorProtocol passes FIRST and LOCAL,
   * giving keyType 1 and scope 3; PlainProtocol's DEFAULT and NONE both become 0.
   */
  final void configure(int paramInt, ScopeLevel paramScopeLevel)
  {
    int i;
    switch (ModeMapping.keyTypeMap[paramInt - 1])
    {
    case 1:
      i = 1;
      break;
    case 2:
      i = 2;
      break;
    case 3:
      i = 3;
      break;
    default:
      i = 0;
      break;
    }
    this.keyType = ((byte)i);

    switch (ModeMapping.$SwitchMap$com$uc$util$codec$ScopeLevel[paramScopeLevel.ordinal()])
    {
    case 1:
      i = 1;
      break;
    case 2:
      i = 2;
      break;
    case 3:
      i = 3;
      break;
    default:
      i = 0;
      break;
    }
    this.scope = (byte)i;
  }

  public static boolean hasMagic(byte[] paramArrayOfByte)
  {
    return (paramArrayOfByte.length > 16) && (paramArrayOfByte[0] == MAGIC[0]) && (paramArrayOfByte[1] == MAGIC[1]) && (paramArrayOfByte[2] == MAGIC[2]) && (paramArrayOfByte[3] == MAGIC[3]);
  }

  public static byte readVersion(byte[] paramArrayOfByte)
  {
    if (paramArrayOfByte.length <= 16)
      return 1;
    return paramArrayOfByte[4];
  }

  /**
   * Inverse of configure's keyType byte: 1..3 map back to FIRST..THIRD and anything else to
   * DEFAULT. Neither this nor readScope checks MAGIC.
   */
  public static int readKeyType(byte[] paramArrayOfByte)
  {
    if (paramArrayOfByte.length <= 16)
      return KeyType.DEFAULT;
    int i = KeyType.DEFAULT;
    switch (paramArrayOfByte[6])
    {
    default:
      return KeyType.DEFAULT;
    case 1:
      return KeyType.FIRST;
    case 2:
      return KeyType.SECOND;
    case 3:
    }
    return KeyType.THIRD;
  }

  public static ScopeLevel readScope(byte[] paramArrayOfByte)
  {
    if (paramArrayOfByte.length <= 16)
      return ScopeLevel.NONE;
    ScopeLevel localScopeLevel = ScopeLevel.LOCAL;
    switch (paramArrayOfByte[7])
    {
    default:
      return ScopeLevel.NONE;
    case 1:
      return ScopeLevel.COMMON;
    case 2:
      return ScopeLevel.INTER;
    case 3:
    }
    return ScopeLevel.LOCAL;
  }
}
