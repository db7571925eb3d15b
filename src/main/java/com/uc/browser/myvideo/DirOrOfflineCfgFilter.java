/*
 * Accepts visible directories and files named exactly "offline.cfg"; the match is case-sensitive
 * and file size is not checked.
 */
package com.uc.browser.myvideo;

import java.io.File;
import java.io.FileFilter;

final class DirOrOfflineCfgFilter
  implements FileFilter
{
  final MyVideoScanner scanner;

  DirOrOfflineCfgFilter(MyVideoScanner scanner)
  {
    this.scanner = scanner;
  }

  @Override
  public final boolean accept(File paramFile)
  {
    return ((paramFile.isDirectory()) && (!paramFile.isHidden())) || ("offline.cfg".equals(paramFile.getName()));
  }
}
