/*
 * Filters a directory listing for a scan. Visible directories pass unless their name ends in one
 * of the listed suffixes. Files pass when their path has a video extension and
 * MyVideoScanner.isVideoCandidate accepts them.
 */
package com.uc.browser.myvideo;

import java.io.File;
import java.io.FileFilter;

final class CacheDirFilter
  implements FileFilter
{
  final MyVideoScanner scanner;

  CacheDirFilter(MyVideoScanner scanner)
  {
    this.scanner = scanner;
  }

  // Skips ad, apk, cache and thumbnail directories
  @Override
  public final boolean accept(File paramFile)
  {
    boolean accepted = false;
    String str = paramFile.getName();
    // The suffix test applies to directories only, and it matches bare endings, so a directory
    // named "download", which ends in "ad", is also rejected.
    if (!paramFile.isDirectory() || !str.endsWith("ad") && !str.endsWith("apk") && !str.endsWith("cache")
        && !str.endsWith("funshion/funshion") && !str.endsWith("imgfiles") && !str.endsWith("thumbnails"))
    {
      if ((paramFile.isDirectory()) && (!paramFile.isHidden()))
        accepted = true;
      else if ((VideoUtils.hasVideoExtension(paramFile.getPath())) && (MyVideoScanner.isVideoCandidate(paramFile)))
        accepted = true;
    }
    return accepted;
  }
}
