/*
 * Byte-level helpers for the codec classes: UTF-8 validation, gzip and zlib compression over
 * in-memory streams, big-endian int conversion, MD5 in hex, and thin wrappers over Android Base64.
 * The text encode and decode pair chains UTF-8, XorProtocol's keyed XOR with its two check bytes,
 * and no-wrap Base64. Only text made by encode round-trips through decode. Most methods return
 * null or an empty string instead of throwing, and several call ErrorReporter.report() first.
 */
package com.uc.util.codec;

import com.uc.util.assistant.ErrorReporter;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.InflaterInputStream;

public final class BytesUtil
{
  /**
   * Uppercase digits indexed by a nibble value 0..15; toHexString reads it twice per byte.
   */
  protected static final char[] HEX_UPPER = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

  /**
   * Walks the array one sequence at a time. The lead byte's high bits fix the sequence length (1
   * to 6), each following byte must lie in 0x80..0xBF, and the walk must end exactly at the
   * array's end. Null or empty input yields false. Example: for E4 B8 AD, 0xE4 & 0xF0 == 0xE0
   * gives length 3, both continuation bytes pass, and k reaches 3 == length, so the result is
   * true.
   */
  public static boolean isValidUtf8(byte[] paramArrayOfByte)
  {
    boolean bool = false;
    if ((paramArrayOfByte == null) || (paramArrayOfByte.length == 0))
      return bool;
    char c = '\000';
    int i = 0;
    int n;
    int m;
    while (true)
    {
      // Mask to 0..255 so the bit tests below ignore Java's signed byte.
      int j = 0xFF & paramArrayOfByte[i];
      // A lone continuation byte (10xxxxxx) and 0xFE or 0xFF fall through to c == 0, which rejects
      // the array.
      if ((j & 0x80) == 0)
        c = '\001';
      else if ((j & 0xC0) != 192)
        c = '\000';
      else if ((j & 0xE0) == 192)
        c = '\002';
      else if ((j & 0xF0) == 224)
        c = '\003';
      else if ((j & 0xF8) == 240)
        c = '\004';
      else if ((j & 0xFC) == 248)
        c = '\005';
      else if ((j & 0xFE) == 252)
        c = '\006';
      else
        c = '\000';
      if (c == 0)
        return bool;
      int k = i + c;
      // A sequence that runs past the end means the input is truncated.
      if (k > paramArrayOfByte.length)
        return bool;
      n = c;
      // The cascade checks continuation bytes from the last one back to i + 1, lowering n each
      // time so a longer sequence also runs every shorter check.
      if (n == 6)
      {
        m = 0xFF & paramArrayOfByte[(i + 5)];
        if ((m < 128) || (m > 191))
          return bool;
        n--;
      }
      if (n == 5)
      {
        m = 0xFF & paramArrayOfByte[(i + 4)];
        if ((m < 128) || (m > 191))
          return bool;
        n--;
      }
      if (n == 4)
      {
        m = 0xFF & paramArrayOfByte[(i + 3)];
        if ((m < 128) || (m > 191))
          return bool;
        n--;
      }
      if (n == 3)
      {
        m = 0xFF & paramArrayOfByte[(i + 2)];
        if ((m < 128) || (m > 191))
          return bool;
        n--;
      }
      if (n == 2)
      {
        m = 0xFF & paramArrayOfByte[(i + 1)];
        if ((m > 191) || (m < 128))
          return bool;
        n--;
      }
      // Lead bytes 0x80..0xC1 cannot start a valid sequence
      if ((n == 1) && (j >= 128) && (j < 194))
        return bool;
      if (k == paramArrayOfByte.length)
        return true;
      i = k;
    }
  }

  /**
   * Null or empty input returns null. finish() writes the gzip trailer, and the buffer is read
   * only after the streams close, so the result is a complete gzip member.
   */
  public static byte[] gzipCompress(byte[] paramArrayOfByte)
  {
    byte[] arrayOfByte = null;
    if ((paramArrayOfByte != null) && (paramArrayOfByte.length != 0))
    {
      try
      {
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        GZIPOutputStream localGZIPOutputStream = new GZIPOutputStream(localByteArrayOutputStream);
        localGZIPOutputStream.write(paramArrayOfByte);
        localGZIPOutputStream.finish();
        localGZIPOutputStream.flush();
        localGZIPOutputStream.close();
        localByteArrayOutputStream.flush();
        localByteArrayOutputStream.close();
        arrayOfByte = localByteArrayOutputStream.toByteArray();
      }
      catch (Throwable localThrowable)
      {
        // The result is assigned only after every step succeeds, so any failure leaves it null.
        ErrorReporter.report();
      }
    }
    return arrayOfByte;
  }

  /**
   * Reverses gzipCompress by reading 4 KiB chunks until end of stream; null or empty input, or
   * data that is not valid gzip, gives null.
   */
  public static byte[] gzipDecompress(byte[] paramArrayOfByte)
  {
    byte[] localObject = null;
    if ((paramArrayOfByte != null) && (paramArrayOfByte.length != 0))
    {
      try
      {
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(paramArrayOfByte);
        GZIPInputStream localGZIPInputStream = new GZIPInputStream(localByteArrayInputStream);
        byte[] arrayOfByte = new byte[4096];
        while (true)
        {
          int i = localGZIPInputStream.read(arrayOfByte);
          if (i == -1)
            break;
          localByteArrayOutputStream.write(arrayOfByte, 0, i);
        }
        localGZIPInputStream.close();
        localObject = localByteArrayOutputStream.toByteArray();
        localByteArrayInputStream.close();
        localByteArrayOutputStream.close();
        return localObject;
      }
      catch (Exception localException)
      {
        ErrorReporter.report();
      }
    }
    return localObject;
  }

  /**
   * Expects the zlib-wrapped format that deflate writes, since both use the default Inflater and
   * Deflater settings. Empty input or any read error returns null without a report.
   */
  public static byte[] inflate(byte[] paramArrayOfByte)
  {
    byte[] localObject = null;
    if (paramArrayOfByte.length != 0)
    {
      try
      {
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(paramArrayOfByte);
        InflaterInputStream localInflaterInputStream = new InflaterInputStream(localByteArrayInputStream);
        byte[] arrayOfByte = new byte[4096];
        while (true)
        {
          int i = localInflaterInputStream.read(arrayOfByte);
          if (i == -1)
            break;
          localByteArrayOutputStream.write(arrayOfByte, 0, i);
        }
        localInflaterInputStream.close();
        byte[] arrayOfByte2 = localByteArrayOutputStream.toByteArray();
        localByteArrayInputStream.close();
        localByteArrayOutputStream.close();
        return arrayOfByte2;
      }
      catch (Exception localException)
      {
      }
    }
    return localObject;
  }

  /**
   * Closing the DeflaterOutputStream writes the final block before the buffer is read. Null or
   * empty input, or any exception, returns null.
   */
  public static byte[] deflate(byte[] paramArrayOfByte)
  {
    byte[] localObject = null;
    if ((paramArrayOfByte != null) && (paramArrayOfByte.length != 0))
    {
      try
      {
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        DeflaterOutputStream localDeflaterOutputStream = new DeflaterOutputStream(localByteArrayOutputStream);
        localDeflaterOutputStream.write(paramArrayOfByte);
        localDeflaterOutputStream.close();
        localObject = localByteArrayOutputStream.toByteArray();
        localByteArrayOutputStream.close();
      }
      catch (Exception localException)
      {
      }
    }
    return localObject;
  }

  /**
   * Reads the first four bytes as a big-endian int, so the array must hold at least four. Example:
   * {0x00, 0x00, 0x01, 0x02} gives (1 << 8) + 2 = 258, and {FF, FF, FF, FF} gives -1 because 0xFF
   * << 24 lands in the sign bit.
   */
  public static int bytesToInt(byte[] paramArrayOfByte)
  {
    int i = 0;
    for (int j = 0; j < 4; j++)
      i += (0xFF & paramArrayOfByte[j]) << 8 * (3 - j);
    return i;
  }

  /**
   * Big-endian inverse of bytesToInt: 258 becomes {0, 0, 1, 2}. Each byte is masked to 8 bits, so
   * the sign-extending shift does no harm.
   */
  public static byte[] intToBytes(int paramInt)
  {
    byte[] arrayOfByte = new byte[4];
    arrayOfByte[0] = ((byte)(0xFF & paramInt >> 24));
    arrayOfByte[1] = ((byte)(0xFF & paramInt >> 16));
    arrayOfByte[2] = ((byte)(0xFF & paramInt >> 8));
    arrayOfByte[3] = ((byte)(paramInt & 0xFF));
    return arrayOfByte;
  }

  /**
   * Returns the 32-character uppercase hex MD5 of the bytes, or null for null input or when MD5 is
   * unavailable.
   */
  public static String md5(byte[] paramArrayOfByte)
  {
    String localObject = null;
    if (paramArrayOfByte != null)
    {
      try
      {
        MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
        localMessageDigest.reset();
        localMessageDigest.update(paramArrayOfByte);
        String str = toHexString(localMessageDigest.digest(), "");
        localObject = str;
      }
      catch (NoSuchAlgorithmException localNoSuchAlgorithmException)
      {
        ErrorReporter.report();
      }
    }
    return localObject;
  }

  /**
   * Each byte becomes two uppercase digits followed by the separator, so {0x0A, 0xFF} with ":"
   * gives "0A:FF:", trailing separator included. The final toUpperCase also uppercases any letters
   * in the separator.
   */
  public static String toHexString(byte[] paramArrayOfByte, String paramString)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    int i = paramArrayOfByte.length;
    for (int j = 0; j < i; j++)
    {
      // k is sign-extended, but masking with 0xF0 before the shift keeps the index within 0..15.
      int k = paramArrayOfByte[j];
      char c1 = HEX_UPPER[((k & 0xF0) >> 4)];
      char c2 = HEX_UPPER[(k & 0xF)];
      localStringBuilder.append(c1);
      localStringBuilder.append(c2).append(paramString);
    }
    return localStringBuilder.toString().toUpperCase();
  }

  /**
   * Flag 0 is Base64.DEFAULT: the standard alphabet with padding.
   */
  public static byte[] base64DecodeBytes(byte[] paramArrayOfByte)
  {
    return Base64.decode(paramArrayOfByte, 0);
  }

  public static byte[] base64Decode(String paramString)
  {
    return Base64.decode(paramString, 0);
  }

  public static byte[] base64UrlDecode(String paramString)
  {
    // URL_SAFE decodes the alphabet that uses '-' and '_' in place of '+' and '/'.
    return Base64.decode(paramString, Base64.NO_WRAP | Base64.URL_SAFE);
  }

  /**
   * DEFAULT encoding breaks lines every 76 characters and ends with a newline;
   * base64EncodeWithFlags lets a caller choose other flags.
   */
  public static String base64EncodeToString(byte[] paramArrayOfByte)
  {
    return Base64.encodeToString(paramArrayOfByte, 0);
  }

  public static String base64EncodeWithFlags(byte[] paramArrayOfByte, int paramInt)
  {
    return Base64.encodeToString(paramArrayOfByte, paramInt);
  }

  public static byte[] base64EncodeBytes(byte[] paramArrayOfByte)
  {
    return Base64.encode(paramArrayOfByte, 0);
  }

  /**
   * Integer division by 128 is zero only for 0..127, the ASCII range.
   */
  public static boolean isAscii(char paramChar)
  {
    return paramChar / 128 == 0;
  }

  /**
   * Null or empty text gives "". Otherwise the UTF-8 bytes go through xorEncode with KEY_COMMON,
   * which appends two check bytes, and flag 2 (NO_WRAP) keeps the Base64 on one line.
   */
  public static String base64EncodeUtf8(String paramString)
  {
    if ((paramString == null) || (paramString.length() == 0))
      return "";
    byte[] arrayOfByte = null;
    try
    {
      arrayOfByte = paramString.getBytes("utf-8");
    }
    catch (Throwable localThrowable)
    {
      ErrorReporter.report();
    }
    return Base64.encodeToString(XorProtocol.xorEncode(arrayOfByte, XorProtocol.KEY_COMMON), 2);
  }

  /**
   * Undoes base64EncodeUtf8 in reverse order. A failed check in xorDecode, fewer than two decoded
   * bytes or a charset error all give "" rather than null.
   */
  public static String base64DecodeUtf8(String paramString)
  {
    if ((paramString == null) || (paramString.length() == 0))
      return "";
    byte[] arrayOfByte1 = Base64.decode(paramString, 2);
    if (arrayOfByte1 == null)
      return "";
    byte[] arrayOfByte2 = XorProtocol.xorDecode(arrayOfByte1, XorProtocol.KEY_COMMON);
    if (arrayOfByte2 == null)
      return "";
    try
    {
      return new String(arrayOfByte2, "utf-8");
    }
    catch (Throwable localThrowable)
    {
      ErrorReporter.report();
      return "";
    }
  }

  // The names other callers use: text kept in settings is base64 of its UTF-8 bytes, and digests
  // are the MD5 in hex.
  public static String encode(String text)
  {
    return base64EncodeUtf8(text);
  }

  public static String decode(String text)
  {
    return base64DecodeUtf8(text);
  }

  public static String digestHex(byte[] data)
  {
    return md5(data);
  }

  public static String digestToHex(byte[] data)
  {
    return md5(data);
  }

  public static String getDigest(byte[] data)
  {
    return md5(data);
  }

  /**
   * Same big-endian read as bytesToInt, so it needs at least four bytes.
   */
  public static int toInt(byte[] data)
  {
    return bytesToInt(data);
  }
}
