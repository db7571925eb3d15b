/*
 * Deletes the rss cache folder under the app's data directory and, when external storage is
 * available, a matching folder on external storage.
 */
package com.uc.browser.launcher.home;

import com.MelvaLor.app.AppContext;
import com.uc.util.assistant.ErrorReporter;
import com.uc.upload.FileUtil;

import java.io.File;

final class ClearRssCacheTask implements Runnable {
   @Override
   public final void run() {
      try {
         String dataPath = AppContext.getApplicationContext().getApplicationInfo().dataDir + "/rss/";
         FileUtil.deleteFile(new File(dataPath));
         if(FileUtil.isExternalStorageAvailable()) {
            String externalPath = FileUtil.getExternalStorageDirectory().getAbsolutePath() + "/UCDownloads/rss/";
            FileUtil.deleteFile(new File(externalPath));
         }
      } catch (Throwable e) {
         ErrorReporter.reportException();
      }

   }
}
