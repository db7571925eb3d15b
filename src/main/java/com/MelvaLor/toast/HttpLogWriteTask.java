/*
 * Appends one tagged message to problem_report/shell/httplog under the owner's dataDir, the folder
 * that DebugManager.buildReport later packs into a problem report.
 */
package com.MelvaLor.toast;

import com.uc.util.assistant.ErrorReporter;

import java.io.File;
import java.io.FileOutputStream;

public final class HttpLogWriteTask implements Runnable {
   final DebugManager owner;
   final int level;
   final String message;

   public HttpLogWriteTask(DebugManager owner, int level, String message) {
      this.owner = owner;
      this.level = level;
      this.message = message;
   }

   @Override
   public final void run() {
      try {
         if (this.owner.dataDir != null) {
            String dirPath = this.owner.dataDir + "/UCMobile/problem_report/shell";
            File dir = new File(dirPath);
            if (!dir.exists()) {
               dir.mkdirs();
            }

            if (dir.isDirectory()) {
               String logPath = dirPath + "/httplog";
               FileOutputStream stream = new FileOutputStream(new File(logPath), true);
               switch(this.level) {
               case 1:
               case 2:
               case 3:
                  stream.write(("\n" + this.level + ":t=" + DebugManager.logType + ", ").getBytes("utf-8"));
                  stream.write(this.message.getBytes("utf-8"));
                  break;
               default:
                  break;
               }

               stream.close();
            }
         }
      } catch (Exception e) {
         ErrorReporter.onHandledException();
      }

   }
}
