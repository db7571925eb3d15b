/*
 * Accepts visible directories, any file whose name ends in ".db", and files whose name has a video
 * extension and that pass MyVideoScanner.isVideoCandidate.
 */
package com.uc.browser.myvideo;

import java.io.File;
import java.io.FileFilter;

final class DirOrDbFilter
  implements FileFilter
{
  final MyVideoScanner scanner;

  DirOrDbFilter(MyVideoScanner scanner)
  {
    this.scanner = scanner;
  }

  @Override
  public final boolean accept(File paramFile)
  {
    return ((paramFile.isDirectory()) && (!paramFile.isHidden())) || (paramFile.getName().endsWith(".db")) || ((VideoUtils.hasVideoExtension(paramFile.getName())) && (MyVideoScanner.isVideoCandidate(paramFile)));
  }
}
