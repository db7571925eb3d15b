/*
 * Keyed XOR coding with a two-byte checksum, used for packets and for whole files. xorEncode XORs
 * each byte with an 8-entry key cycled by position and appends two check bytes; xorDecodeAt
 * reverses this and returns null when the check bytes disagree. createPacket codes with the LOCAL
 * key. The file helpers use KEY_LOCAL.
 */
package com.uc.util.codec;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

public final class XorProtocol extends BaseProtocol
{
  /**
   * Each key must have exactly 8 entries; the encode and decode methods return null for any other
   * length.
   */
  public static final int[] KEY_LOCAL = { 0, 0, 0, 0, 0, 0, 0, 0 };
  public static final int[] KEY_INTER = { 0, 0, 0, 0, 0, 0, 0, 0 };
  public static final int[] KEY_COMMON = { 0, 0, 0, 0, 0, 0, 0, 0 };
  /** The shared key, as the launcher's data files name it. */
  public static final int[] KEY = KEY_COMMON;
  /**
   * Never reassigned, so createPacket always tags FIRST and LOCAL, which configure stores as
   * keyType 1 and scope 3.
   */
  private int keyType = KeyType.FIRST;
  private ScopeLevel scope = ScopeLevel.LOCAL;

  /**
   * Package-private; ProtocolFactory.create builds instances.
   */
  XorProtocol()
  {
  }

  @Override
  public final Packet createPacket(byte[] paramArrayOfByte)
  {
    // Null input yields a null payload; otherwise the payload is two bytes longer than the input.
    byte[] arrayOfByte = xorEncode(paramArrayOfByte, this.scope.getKeys());
    Packet localPacket = new Packet();
    localPacket.configure(this.keyType, this.scope);
    localPacket.payload = arrayOfByte;
    return localPacket;
  }

  /**
   * Reads the stream in one read sized by available(), closes it, then decodes with KEY_LOCAL. One
   * trailing newline (byte 10) is dropped before UTF-8 decoding. A failed checksum, an empty
   * result or any exception gives null.
   */
  public static String readDecryptedStream(InputStream paramInputStream)
  {
    String str;
    try
    {
      byte[] arrayOfByte1 = new byte[paramInputStream.available()];
      paramInputStream.read(arrayOfByte1);
      paramInputStream.close();
      byte[] arrayOfByte2 = xorDecodeAt(arrayOfByte1, 0, KEY_LOCAL);
      if ((arrayOfByte2 != null) && (arrayOfByte2.length > 0))
      {
        if (arrayOfByte2[(-1 + arrayOfByte2.length)] == 10)
          str = new String(arrayOfByte2, 0, -1 + arrayOfByte2.length, "UTF-8");
        else
          str = new String(arrayOfByte2, "UTF-8");
      }
      else
      {
        str = null;
      }
    }
    catch (Exception localException)
    {
      ErrorReporter.report();
      str = null;
    }
    return str;
  }

  /**
   * Decodes the same way as readDecryptedStream, but builds the String with the platform default
   * charset. A missing file returns null, and finally closes the stream even when reading fails.
   */
  public static String readDecryptedFile(String paramString)
  {
    File localFile = new File(paramString);
    if (!localFile.exists())
      return null;
    FileInputStream localFileInputStream = null;
    try
    {
      localFileInputStream = new FileInputStream(localFile);
      byte[] arrayOfByte1 = new byte[(int)localFile.length()];
      localFileInputStream.read(arrayOfByte1);
      localFileInputStream.close();
      byte[] arrayOfByte2 = xorDecodeAt(arrayOfByte1, 0, KEY_LOCAL);
      if ((arrayOfByte2 != null) && (arrayOfByte2.length > 0))
      {
        if (arrayOfByte2[(-1 + arrayOfByte2.length)] == 10)
          return new String(arrayOfByte2, 0, -1 + arrayOfByte2.length);
        return new String(arrayOfByte2);
      }
      return null;
    }
    catch (Exception localException)
    {
      ErrorReporter.report();
      return null;
    }
    finally
    {
      StreamUtils.closeQuietly((Closeable) localFileInputStream);
    }
  }

  /**
   * Reads the whole source, at most 8388608 bytes (8 MiB), optionally gzips it, XOR-codes it with
   * KEY_LOCAL and writes the result. Null paths, a missing or oversized source, or any exception
   * return false. The destination is opened, and so truncated, before the source is read, so a
   * later false can leave it empty.
   */
  public static boolean encryptFile(String paramString1, String paramString2, boolean paramBoolean)
  {
    if ((paramString1 == null) || (paramString1 == ""))
      return false;
    if ((paramString2 == null) || (paramString2 == ""))
      return false;
    File localFile1 = new File(paramString1);
    if ((!localFile1.exists()) || (localFile1.length() > 8388608L))
      return false;
    int i = 0;
    // Opening the source path for output would truncate it before it is read, so output goes to a
    // .tmp sibling that later replaces the source.
    if (paramString2.equals(paramString1))
    {
      paramString2 = paramString2 + ".tmp";
      i = 1;
    }
    File localFile2 = new File(paramString2);
    FileInputStream localFileInputStream = null;
    FileOutputStream localFileOutputStream = null;
    try
    {
      localFileInputStream = new FileInputStream(localFile1);
      localFileOutputStream = new FileOutputStream(localFile2);
      byte[] arrayOfByte1 = new byte[(int)localFile1.length()];
      localFileInputStream.read(arrayOfByte1);
      localFileInputStream.close();
      if (paramBoolean)
      {
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        GZIPOutputStream localGZIPOutputStream = new GZIPOutputStream(localByteArrayOutputStream);
        localGZIPOutputStream.write(arrayOfByte1);
        localByteArrayOutputStream.flush();
        localByteArrayOutputStream.close();
        // Closing the gzip stream writes its trailer before toByteArray; closing the
        // ByteArrayOutputStream first has no effect on its contents.
        localGZIPOutputStream.close();
        arrayOfByte1 = localByteArrayOutputStream.toByteArray();
        if ((arrayOfByte1 == null) || (arrayOfByte1.length <= 0))
        {
          localFileOutputStream.close();
          return false;
        }
      }
      byte[] arrayOfByte2 = xorEncode(arrayOfByte1, KEY_LOCAL);
      if ((arrayOfByte2 == null) || (arrayOfByte2.length < 0))
      {
        localFileOutputStream.close();
        return false;
      }
      localFileOutputStream.write(arrayOfByte2);
      localFileOutputStream.flush();
      localFileOutputStream.close();
      if (i != 0)
      {
        localFile1.delete();
        localFile2.renameTo(localFile1);
      }
      return true;
    }
    catch (Exception localException)
    {
      return false;
    }
    finally
    {
      StreamUtils.closeQuietly((Closeable) localFileInputStream);
      StreamUtils.closeQuietly(localFileOutputStream);
    }
  }

  public static byte[] xorDecode(byte[] paramArrayOfByte, int[] paramArrayOfInt)
  {
    return xorDecodeAt(paramArrayOfByte, 0, paramArrayOfInt);
  }

  /**
   * Decodes from offset paramInt: all but the last two bytes are XORed with key[j % 8], with j
   * counted from the offset, while b1 accumulates the XOR of the decoded bytes. The last two bytes
   * must equal b1 ^ key[0] and b1 ^ key[1] as bytes, or the result is null. Exactly two bytes
   * decode to an empty array.
   */
  public static byte[] xorDecodeAt(byte[] paramArrayOfByte, int paramInt, int[] paramArrayOfInt)
  {
    if ((paramInt < 0) || (paramArrayOfByte == null) || (paramArrayOfByte.length - paramInt < 2) || (paramArrayOfInt == null) || (paramArrayOfInt.length != 8))
      return null;
    int i = -2 + paramArrayOfByte.length - paramInt;
    byte[] arrayOfByte;
    try
    {
      arrayOfByte = new byte[i];
    }
    catch (Exception localException)
    {
      return null;
    }
    byte b1 = 0;
    for (int j = 0; j < i; j++)
    {
      arrayOfByte[j] = (byte)(paramArrayOfByte[(j + paramInt)] ^ paramArrayOfInt[(j % 8)]);
      b1 = (byte)(arrayOfByte[j] ^ b1);
    }
    int k = paramArrayOfByte[(i + paramInt)];
    byte b2 = (byte)(b1 ^ paramArrayOfInt[0]);
    if ((k != b2) || (paramArrayOfByte[(i + 1 + paramInt)] != (byte)(255 & b1 ^ paramArrayOfInt[1])))
      return null;
    return arrayOfByte;
  }

  /**
   * Example: plain {0x01, 0x02} has running XOR b = 0x03, so the output is {0x01^key[0],
   * 0x02^key[1], 0x03^key[0], 0x03^key[1]}, each cut to a byte. Empty input still yields the two
   * check bytes.
   */
  public static byte[] xorEncode(byte[] paramArrayOfByte, int[] paramArrayOfInt)
  {
    byte[] arrayOfByte = null;
    if ((paramArrayOfByte == null) || (paramArrayOfInt == null) || (paramArrayOfInt.length != 8))
      return arrayOfByte;
    int i = paramArrayOfByte.length;
    int j = 2 + i;
    try
    {
      arrayOfByte = new byte[j];
    }
    catch (Exception localException)
    {
      return arrayOfByte;
    }
    byte b = 0;
    for (int k = 0; k < i; k++)
    {
      byte byte1 = paramArrayOfByte[k];
      arrayOfByte[k] = (byte)(byte1 ^ paramArrayOfInt[(k % 8)]);
      // The checksum covers the plain bytes, matching xorDecodeAt, which XORs together the decoded
      // ones.
      b = (byte)(byte1 ^ b);
    }
    // Two trailing bytes carry the XOR checksum of the plain data, masked with the first two key values
    arrayOfByte[i] = (byte)(paramArrayOfInt[0] ^ b);
    arrayOfByte[(i + 1)] = (byte)(255 & (b ^ paramArrayOfInt[1]));
    return arrayOfByte;
  }

  public static byte[] decode(byte[] data, int[] key)
  {
    return xorDecode(data, key);
  }

  public static byte[] encode(byte[] data, int[] key)
  {
    return xorEncode(data, key);
  }
}
