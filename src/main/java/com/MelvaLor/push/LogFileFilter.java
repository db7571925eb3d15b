/*
 * Accepts only names ending in ".log", the suffix flushStats gives stats files.
 */
package com.MelvaLor.push;

import java.io.File;
import java.io.FilenameFilter;

final class LogFileFilter implements FilenameFilter {
   @Override
   public final boolean accept(File dir, String filename) {
      return filename.endsWith(".log");
   }
}
