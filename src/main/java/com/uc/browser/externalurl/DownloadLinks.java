/*
 * Flags a URL as a download link by a scheme prefix or a .torrent ending, with case-sensitive
 * checks; empty input returns false. The magnet check has no separator, so any URL beginning with
 * those letters matches.
 */
package com.uc.browser.externalurl;

import com.uc.util.text.StringUtils2;

public final class DownloadLinks {
  public static boolean isDownloadLink(String url) {
    if (StringUtils2.isEmpty(url)) {
      return false;
    }
    return (url.startsWith("thunder://")) || (url.startsWith("ed2k://")) || (url.startsWith("ftp://")) || (url.startsWith("flashget://")) || (url.startsWith("magnet")) || (url.startsWith("xfplay://")) || (url.endsWith(".torrent"));
  }
}
