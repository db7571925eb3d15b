/*
 * Accepts visible directories and files whose name ends in ".m3u8", with no size check, so a walk
 * with it enters every non-hidden folder.
 */
package com.uc.browser.myvideo;

import java.io.File;
import java.io.FileFilter;

final class DirOrM3u8Filter
  implements FileFilter
{
  final MyVideoScanner scanner;

  DirOrM3u8Filter(MyVideoScanner scanner)
  {
    this.scanner = scanner;
  }

  @Override
  public final boolean accept(File paramFile)
  {
    return ((paramFile.isDirectory()) && (!paramFile.isHidden())) || (paramFile.getName().endsWith(".m3u8"));
  }
}
