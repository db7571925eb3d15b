/*
 * Accepts visible directories and files whose name has a video extension and that
 * MyVideoScanner.isVideoCandidate accepts, meaning a ".m3u8" name or more than 204800 bytes.
 */
package com.uc.browser.myvideo;

import java.io.File;
import java.io.FileFilter;

final class DirOrVideoFileFilter
  implements FileFilter
{
  final MyVideoScanner scanner;

  DirOrVideoFileFilter(MyVideoScanner scanner)
  {
    this.scanner = scanner;
  }

  @Override
  public final boolean accept(File paramFile)
  {
    return ((paramFile.isDirectory()) && (!paramFile.isHidden())) || ((VideoUtils.hasVideoExtension(paramFile.getName())) && (MyVideoScanner.isVideoCandidate(paramFile)));
  }
}
