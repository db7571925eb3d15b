/*
 * Writes one stats line to disk as XOR-encoded UTF-8, creating the stats directory first if
 * needed. LogLoadTask applies the matching decode with the same common key when it reads the file
 * back.
 */
package com.MelvaLor.push;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.codec.XorProtocol;
import com.uc.upload.FileUtil;

import java.io.File;

final class StatsWriteTask implements Runnable {
   final PushStatsCache owner;
   final String content;
   final String dir;
   final String path;

   StatsWriteTask(PushStatsCache owner, String content, String dir, String path) {
      this.owner = owner;
      this.content = content;
      this.dir = dir;
      this.path = path;
   }

   @Override
   public final void run() {
      byte[] encoded = null;

      try {
         encoded = this.content.getBytes("utf-8");
      } catch (Throwable e) {
         // If the UTF-8 conversion fails, nothing is written and the record is lost.
         ErrorReporter.report();
      }

      if(encoded != null) {
         File statsFile = new File(this.dir);
         if(!statsFile.exists()) {
            statsFile.mkdirs();
         }

         byte[] content = XorProtocol.xorEncode(encoded, XorProtocol.KEY_COMMON);
         // path holds only the file name built in flushStats and is passed alongside dir.
         FileUtil.writeBytes(this.dir, this.path, content);
      }

   }
}
