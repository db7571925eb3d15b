/*
 * Accepts visible directories, files ending in ".m3u8.play" while ignoreM3u8Play is false, and
 * files ending in ".v", with no size check. The flag starts false and is read on every accept
 * call, so setting it on MyVideoScanner.playFilter changes later listings.
 */
package com.uc.browser.myvideo;

import java.io.File;
import java.io.FileFilter;

final class PlayFileFilter
  implements FileFilter
{
  final MyVideoScanner scanner;
  // When set, ".m3u8.play" files are no longer accepted
  boolean ignoreM3u8Play;

  private PlayFileFilter(MyVideoScanner scanner)
  {
    this.scanner = scanner;
    this.ignoreM3u8Play = false;
  }

  /**
   * The byte argument is ignored; this constructor only forwards to the private one.
   */
  PlayFileFilter(MyVideoScanner scanner, byte unused)
  {
    this(scanner);
  }

  @Override
  public final boolean accept(File paramFile)
  {
    return ((paramFile.isDirectory()) && (!paramFile.isHidden())) || ((paramFile.getName().endsWith(".m3u8.play")) && (!this.ignoreM3u8Play)) || (paramFile.getName().endsWith(".v"));
  }
}
