/*
 * Deletes each named stats log from the stats directory once the server has accepted an upload.
 */
package com.MelvaLor.push;

import com.uc.upload.FileUtil;

import java.util.ArrayList;
import java.util.Iterator;

final class LogDeleteTask implements Runnable {
   final PushStatsUploader owner;
   final ArrayList files;
   final String dir;

   LogDeleteTask(PushStatsUploader owner, ArrayList files, String dir) {
      this.owner = owner;
      this.files = files;
      this.dir = dir;
   }

   @Override
   public final void run() {
      Iterator iterator = this.files.iterator();

      while(iterator.hasNext()) {
         String filename = (String)iterator.next();
         // Names are plain file names, so dir must end with a separator, as the stats directory
         // path does.
         FileUtil.delete(this.dir + filename);
      }

   }
}
