/*
 * Accepts visible directories and any file whose name ends in "td", a bare suffix without a dot,
 * so both "x.td" and "xtd" pass.
 */
package com.uc.browser.myvideo;

import java.io.File;
import java.io.FileFilter;

final class DirOrTdFilter
  implements FileFilter
{
  final MyVideoScanner scanner;

  DirOrTdFilter(MyVideoScanner scanner)
  {
    this.scanner = scanner;
  }

  @Override
  public final boolean accept(File paramFile)
  {
    return ((paramFile.isDirectory()) && (!paramFile.isHidden())) || (paramFile.getName().endsWith("td"));
  }
}
