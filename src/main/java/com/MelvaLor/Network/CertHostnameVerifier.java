/*
 * Checks whether an X.509 server certificate covers a given IP address or hostname. IP addresses
 * are compared against the iPAddress subject alternative names. Hostnames are compared against the
 * dNSName entries, and only when the certificate has none of those does matching fall back to the
 * first cn attribute of the subject DN, which is parsed inline with a DnParser. Both paths use
 * getSubjectAltNames to pull typed entries and matchesHostPattern to apply the single
 * leading-label wildcard rule.
 */
package com.MelvaLor.Network;

import android.text.TextUtils;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.security.auth.x500.X500Principal;

public final class CertHostnameVerifier
{
  // Subject alternative name type 7 is iPAddress
  static boolean matchesIpAddress(String address, X509Certificate certificate)
  {
    // Comparison ignores case. A certificate without type-7 entries, or one whose names cannot be
    // parsed, yields an empty list and so false.
    for (String name : (List<String>)getSubjectAltNames(certificate, 7)) {
      if (address.equalsIgnoreCase(name)) {
        return true;
      }
    }
    return false;
  }
  
  // Subject alternative name type 2 is dNSName; falls back to the subject CN when none exist
  static boolean matchesHostname(String hostname, X509Certificate certificate)
  {
    // The host is lowercased here because matchesHostPattern lowercases only the pattern and
    // compares the host as given.
    String host = hostname.toLowerCase(Locale.US);
    boolean hasAltNames = false;
    for (String name : (List<String>)getSubjectAltNames(certificate, 2))
    {
      if (matchesHostPattern(host, name)) {
        return true;
      }
      // Set after the first non-matching dNSName, so any dNSName at all rules out the CN fallback.
      hasAltNames = true;
    }
    if (!hasAltNames)
    {
      X500Principal subjectPrincipal = certificate.getSubjectX500Principal();
      DnParser parser = new DnParser(subjectPrincipal);
      parser.pos = 0;
      parser.beg = 0;
      parser.end = 0;
      parser.cur = 0;
      // Parser cursors are reset and the DN is copied to a char array before reading; the
      // quoted-value branch below rewrites this array in place.
      parser.chars = parser.dn.toCharArray();
      String attributeType = parser.nextAttributeType();
      String commonName;
      // Walks attribute=value pairs left to right and stops at the first whose type is cn,
      // ignoring case; running out of input first leaves commonName null.
      search: {
        if (attributeType != null)
        {
          do
          {
            commonName = "";
            if (parser.pos == parser.length)
            {
              commonName = null;
              break search;
            }
            value: switch (parser.chars[parser.pos])
            {
            // A quoted value is unescaped in place: pos reads and end writes back over the array
            // from beg, so the write position never passes the read position. Spaces after the
            // closing quote are skipped, and a missing closing quote throws.
            case '"': 
              parser.pos++;
              parser.beg = parser.pos;
              parser.end = parser.beg;
              while (parser.pos != parser.length)
              {
                if (parser.chars[parser.pos] == '"')
                {
                  parser.pos++;
                  while ((parser.pos < parser.length) && (parser.chars[parser.pos] == ' ')) {
                    parser.pos++;
                  }
                  commonName = new String(parser.chars, parser.beg, parser.end - parser.beg);
                  break value;
                }
                if (parser.chars[parser.pos] == '\\') {
                  parser.chars[parser.end] = parser.escapedChar();
                } else {
                  parser.chars[parser.end] = parser.chars[parser.pos];
                }
                parser.pos++;
                parser.end++;
              }
              throw new IllegalStateException("Unexpected end of DN: " + parser.dn);
            case '#': 
              commonName = parser.hexValue();
              break;
            // An empty value leaves commonName as the empty string, which matchesHostPattern
            // rejects.
            case '+': 
            case ',': 
            case ';': 
              break;
            default: 
              commonName = parser.escapedValue();
              break;
            }
            if ("cn".equalsIgnoreCase(attributeType)) {
              break search;
            }
            if (parser.pos >= parser.length)
            {
              commonName = null;
              break search;
            }
            // Only ',', ';' or '+' may follow a value; a separator followed by no attribute type
            // also throws below.
            if ((parser.chars[parser.pos] != ',') && (parser.chars[parser.pos] != ';') && (parser.chars[parser.pos] != '+')) {
              throw new IllegalStateException("Malformed DN: " + parser.dn);
            }
            parser.pos++;
            attributeType = parser.nextAttributeType();
          } while (attributeType != null);
          throw new IllegalStateException("Malformed DN: " + parser.dn);
        }
        commonName = null;
      }
      if (commonName != null) {
        return matchesHostPattern(host, commonName);
      }
    }
    return false;
  }
  
  /**
   * Collects the second element of each alternative-name entry whose first element equals type. A
   * null collection, a parsing failure or no matching entries all give an empty list, and short or
   * null entries are skipped.
   */
  private static List getSubjectAltNames(X509Certificate certificate, int type)
  {
    List names = new ArrayList();
    try
    {
      Collection altNames = certificate.getSubjectAlternativeNames();
      if (altNames == null) {
        return Collections.emptyList();
      }
      for (List entry : (Collection<List>)altNames)
      {
        if ((entry != null) && (entry.size() >= 2))
        {
          Integer entryType = (Integer)entry.get(0);
          if ((entryType != null) && (entryType.intValue() == type))
          {
            String name = (String)entry.get(1);
            if (name != null) {
              names.add(name);
            }
          }
        }
      }
    }
    catch (CertificateParsingException e)
    {
      return Collections.emptyList();
    }
    return names;
  }
  
  private static boolean matchesHostPattern(String host, String pattern)
  {
    // Empty inputs never match. Without a '*', the pattern must equal the host exactly after
    // lowercasing.
    if ((TextUtils.isEmpty(host)) || (TextUtils.isEmpty(pattern))) {
      return false;
    }
    String lowerPattern = pattern.toLowerCase(Locale.US);
    if (!lowerPattern.contains("*")) {
      return host.equals(lowerPattern);
    }
    int starIndex = lowerPattern.indexOf('*');
    // The first '*' must come before the pattern's first dot, and the host must start with the
    // text before the star. A pattern with no dot gives indexOf -1, so it never matches.
    if ((starIndex <= lowerPattern.indexOf('.')) && (host.regionMatches(0, lowerPattern, 0, starIndex)))
    {
      int suffixLength = lowerPattern.length() - (starIndex + 1);
      int suffixStart = host.length() - suffixLength;
      // The wildcard may not span a dot
      if ((host.indexOf('.', starIndex) >= suffixStart) && (host.regionMatches(suffixStart, lowerPattern, starIndex + 1, suffixLength))) {
        return true;
      }
    }
    return false;
  }
}
