/*
 * Accepts visible directories and files that have a video extension on their path and pass
 * MyVideoScanner.isVideoCandidate, unless VideoUtils.isM3u8Url matches the name. MyVideoScanner
 * uses it as dirFilter for its tree walks and root listings.
 */
package com.uc.browser.myvideo;

import java.io.File;
import java.io.FileFilter;

final class DirOrVideoFilter
  implements FileFilter
{
  final MyVideoScanner scanner;

  DirOrVideoFilter(MyVideoScanner scanner)
  {
    this.scanner = scanner;
  }

  @Override
  public final boolean accept(File paramFile)
  {
    return ((paramFile.isDirectory()) && (!paramFile.isHidden())) || ((VideoUtils.hasVideoExtension(paramFile.getPath())) && (MyVideoScanner.isVideoCandidate(paramFile)) && (!VideoUtils.isM3u8Url(paramFile.getName())));
  }
}
