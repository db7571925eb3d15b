/*
 * Hex and MD5 helpers that emit lowercase digits, plus one pass-through to a native decoder.
 * md5Hex hashes a string's UTF-8 bytes through getDigest and then encodeHex; toHexString does the
 * same nibble split with a StringBuffer.
 */
package com.uc.util.codec;

import com.MelvaLor.jnibridge.ViewDataInfoBridge;
import com.uc.util.assistant.ErrorReporter;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HexDigestUtil
{
  private static final char[] hexLowerDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

  private static final char[] hexUpperDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

  /**
   * Turns a missing algorithm into an unchecked IllegalArgumentException, so md5Hex declares only
   * the encoding exception.
   */
  private static MessageDigest getDigest(String paramString)
  {
    try
    {
      return MessageDigest.getInstance(paramString);
    }
    catch (NoSuchAlgorithmException localNoSuchAlgorithmException)
    {
      throw new IllegalArgumentException(localNoSuchAlgorithmException);
    }
  }

  /**
   * Returns 32 lowercase hex characters. It differs from BytesUtil.md5 in digit case and in
   * hashing a String's UTF-8 bytes.
   */
  public static String md5Hex(String paramString)
    throws UnsupportedEncodingException
  {
    return new String(encodeHex(getDigest("MD5").digest(paramString.getBytes("UTF-8")), hexLowerDigits));
  }

  private static char[] encodeHex(byte[] paramArrayOfByte, char[] paramArrayOfChar)
  {
    int i = paramArrayOfByte.length;
    char[] arrayOfChar = new char[i << 1];
    int j = 0;
    int k = 0;
    while (k < i)
    {
      // j walks the output two slots per byte, high nibble first. Example: 0x3C writes '3' then
      // 'c'.
      int m = j + 1;
      arrayOfChar[j] = paramArrayOfChar[((paramArrayOfByte[k] & 0xF0) >>> 4)];
      arrayOfChar[m] = paramArrayOfChar[(paramArrayOfByte[k] & 0xF)];
      k++;
      j = m + 1;
    }
    return arrayOfChar;
  }

  public static String toHexString(byte[] paramArrayOfByte)
  {
    int i = paramArrayOfByte.length;
    StringBuffer localStringBuffer = new StringBuffer(i * 2);
    for (int j = 0; j < 0 + i; j++)
    {
      char c1 = hexLowerDigits[((paramArrayOfByte[j] & 0xF0) >> 4)];
      char c2 = hexLowerDigits[(paramArrayOfByte[j] & 0xF)];
      localStringBuffer.append(c1);
      localStringBuffer.append(c2);
    }
    return localStringBuffer.toString();
  }

  /**
   * Returns null when the key string is null, the data is empty or the native call throws.
   * Otherwise it returns whatever the native decoder gives for the data, the key's UTF-8 bytes and
   * paramInt.
   */
  public static byte[] decode256(String paramString, byte[] paramArrayOfByte, int paramInt)
  {
    byte[] arrayOfByte = null;
    if ((paramString != null) && (paramArrayOfByte.length != 0))
    {
      try
      {
        arrayOfByte = ViewDataInfoBridge.native_256DecodeData(paramArrayOfByte, paramString.getBytes("UTF-8"), paramInt);
      }
      catch (Exception localException)
      {
        ErrorReporter.report();
      }
    }
    return arrayOfByte;
  }
}
