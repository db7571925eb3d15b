/*
 * Splits the RFC 2253 text of an X500Principal into attribute types and values, using pos as a
 * cursor shared by all methods so each call resumes where the last one stopped. nextAttributeType
 * leaves pos on the first value character; hexValue reads a '#'-prefixed value and escapedValue
 * reads any other, stopping on a separator without consuming it. beg and end mark the current
 * token, and escapedValue rewrites chars in place as it decodes.
 */
package com.MelvaLor.Network;

import javax.security.auth.x500.X500Principal;

public final class DnParser {
  int pos;
  final int length;
  final String dn;
  char[] chars;
  int beg;
  int end;
  /**
   * Start of the latest run of spaces in escapedValue, used to drop trailing spaces from the
   * result.
   */
  int cur;
  
  public DnParser(X500Principal principal)
  {
    dn = principal.getName("RFC2253");
    length = dn.length();
  }
  
  /**
   * Returns null when only spaces remain. Spaces may sit only between the type and '=', and
   * anything else there, or running out of input, throws.
   */
  final String nextAttributeType()
  {
    while ((pos < length) && (chars[pos] == ' ')) {
      pos += 1;
    }
    if (pos == length) {
      return null;
    }
    beg = pos;
    pos += 1;
    while ((pos < length) && (chars[pos] != '=') && (chars[pos] != ' ')) {
      pos += 1;
    }
    if (pos >= length) {
      throw new IllegalStateException("Unexpected end of DN: " + dn);
    }
    end = pos;
    if (chars[pos] == ' ') {
      while ((pos < length) && (chars[pos] != '=') && (chars[pos] == ' ')) {
        pos += 1;
      }
      if ((chars[pos] != '=') || (pos == length)) {
        throw new IllegalStateException("Unexpected end of DN: " + dn);
      }
    }
    pos += 1;
    while ((pos < length) && (chars[pos] == ' ')) {
      pos += 1;
    }
    // Strip an "OID." prefix from the attribute type.
    if ((end - beg > 4) && (chars[(beg + 3)] == '.') && ((chars[beg] == 'O') || (chars[beg] == 'o')) && ((chars[(beg + 1)] == 'I') || (chars[(beg + 1)] == 'i')) && ((chars[(beg + 2)] == 'D') || (chars[(beg + 2)] == 'd'))) {
      // E.g. "oid.1.2=x" yields "1.2"; a type of four characters or fewer keeps its prefix.
      beg += 4;
    }
    return new String(chars, beg, end - beg);
  }
  
  // Reads a '#'-prefixed hex-encoded value.
  final String hexValue()
  {
    if (pos + 4 >= length) {
      throw new IllegalStateException("Unexpected end of DN: " + dn);
    }
    beg = pos;
    pos += 1;
    while (true) {
      if ((pos == length) || (chars[pos] == '+') || (chars[pos] == ',') || (chars[pos] == ';')) {
        end = pos;
        break;
      }
      if (chars[pos] == ' ')
      {
        end = pos;
        pos += 1;
        while ((pos < length) && (chars[pos] == ' ')) {
          pos += 1;
        }
        break;
      }
      if ((chars[pos] >= 'A') && (chars[pos] <= 'F')) {
        chars[pos] = ((char)(chars[pos] + ' '));
      }
      pos += 1;
    }
    int j = end - beg;
    // The span counts the '#', so it must be odd and at least 5: "#0403" gives j = 5 and two
    // bytes, and hexByte checks each pair.
    if ((j < 5) || ((j & 0x1) == 0)) {
      throw new IllegalStateException("Unexpected end of DN: " + dn);
    }
    byte[] bytes = new byte[j / 2];
    int k = beg + 1;
    int m = 0;
    while (m < bytes.length)
    {
      bytes[m] = ((byte)hexByte(k));
      k += 2;
      m += 1;
    }
    return new String(chars, beg, j);
  }
  
  final String escapedValue()
  {
    // Output is written back at end while pos reads ahead. An escape uses at least two input
    // characters per output character, so end never passes pos.
    beg = pos;
    end = pos;
    while (pos < length) {
      switch (chars[pos])
      {
      default: 
        chars[end++] = chars[pos];
        pos += 1;
        break;
      case '\\': 
        chars[end++] = escapedChar();
        pos += 1;
        break;
      case ' ': 
        cur = end;
        pos += 1;
        chars[end++] = ' ';
        while ((pos < length) && (chars[pos] == ' '))
        {
          chars[end++] = ' ';
          pos += 1;
        }
        // Spaces before a separator or the end are cut off at cur, so "ab  ," returns "ab".
        if ((pos == length) || (chars[pos] == ',') || (chars[pos] == '+') || (chars[pos] == ';')) {
          return new String(chars, beg, cur - beg);
        }
        break;
      case '+': 
      case ',': 
      case ';': 
        return new String(chars, beg, end - beg);
      }
    }
    return new String(chars, beg, end - beg);
  }
  
  final char escapedChar()
  {
    pos += 1;
    if (pos == length) {
      throw new IllegalStateException("Unexpected end of DN: " + dn);
    }
    switch (chars[pos])
    {
    default: 
      return utf8Char();
    case ' ': 
    case '%': 
    case '\\': 
    case '_': 
    case '"': 
    case '#': 
    case '+': 
    case ',': 
    case ';': 
    case '<': 
    case '>': 
    case '=': 
    case '*': 
      return chars[pos];
    }
  }
  
  /**
   * Leaves pos on the last hex digit read, for the caller to step past. Lead bytes 192–223,
   * 224–239 and 240–247 take one, two or three "\XX" continuations of the form 10xxxxxx, else '?'
   * is returned. For example, "\C3\A9" gives (3 << 6) + (0xA9 & 0x3F) = 233.
   */
  private char utf8Char()
  {
    int i = hexByte(pos);
    pos += 1;
    char c1;
    if (i < 128) {
      c1 = (char)i;
    } else { // multi-byte UTF-8 sequence
      int k;
      int j;
      if (i < 192 || i > 247) {
        return '?';
      }
      if (i <= 223)
      {
        j = 1;
        k = i & 0x1F;
      }
      else if (i <= 239)
      {
        j = 2;
        k = i & 0xF;
      }
      else
      {
        j = 3;
        k = i & 0x7;
      }
      int m = 0;
      while (m < j)
      {
        pos += 1;
        if ((pos == length) || (chars[pos] != '\\')) {
          return '?';
        }
        pos += 1;
        int n = hexByte(pos);
        pos += 1;
        if ((n & 0xC0) != 128) {
          return '?';
        }
        k = (k << 6) + (n & 0x3F);
        m += 1;
      }
      c1 = (char)k;
    }
    return c1;
  }
  
  /**
   * Reads the characters at index and index + 1 as one hex byte in either case, so "3f" gives (3
   * << 4) + 15 = 63. A non-hex character or too little input throws.
   */
  private int hexByte(int index)
  {
    if (index + 1 >= length) {
      throw new IllegalStateException("Malformed DN: " + dn);
    }
    int i = chars[index];
    if ((i >= 48) && (i <= 57)) {
      i -= 48;
    } else if ((i >= 97) && (i <= 102)) {
      i = i - 97 + 10;
    } else if ((i >= 65) && (i <= 70)) {
      i = i - 65 + 10;
    } else {
      throw new IllegalStateException("Malformed DN: " + dn);
    }
    int j = chars[(index + 1)];
    if ((j >= 48) && (j <= 57)) {
      j -= 48;
    } else if ((j >= 97) && (j <= 102)) {
      j = j - 97 + 10;
    } else if ((j >= 65) && (j <= 70)) {
      j = j - 65 + 10;
    } else {
      throw new IllegalStateException("Malformed DN: " + dn);
    }
    return (i << 4) + j;
  }
}
