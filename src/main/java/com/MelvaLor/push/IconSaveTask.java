/*
 * Downloads a push message's icon into the first slot of a shared one-element array. When given a
 * path, it also saves the image there as a PNG. NotifyTask reads the same slot, so the
 * notification shows the icon only if this task has run first.
 */
package com.MelvaLor.push;

import android.graphics.Bitmap;

import com.uc.util.assistant.ErrorReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class IconSaveTask implements Runnable {
   final PushNotifier owner;
   final Object[] result;
   final PushMessage message;
   final String path;

   IconSaveTask(PushNotifier owner, Object[] result, PushMessage message, String path) {
      this.owner = owner;
      this.result = result;
      this.message = message;
      this.path = path;
   }

   @Override
   public final void run() {
      try {
         // The slot is filled even when the download fails, leaving null, which NotifyTask later
         // records as no icon.
         this.result[0] = PushNotifier.downloadBitmap((String)this.message.extras.get("icon"));
         if(this.path != null) {
            String filePath = this.path;
            Bitmap btm = (Bitmap)this.result[0];
            if(btm == null) {
               filePath = null;
            }

            if(filePath != null) {
               File file = new File(filePath);
               FileOutputStream ou = null;

               try {
                  // A bare file name has no parent, so getParentFile returns null; the resulting
                  // exception is caught below, the stream stays null and nothing is saved.
                  if(!file.getParentFile().exists()) {
                     file.getParentFile().mkdirs();
                  }

                  ou = new FileOutputStream(file);
               } catch (Throwable e) {
                  ErrorReporter.report();
               }

               if(ou != null) {
                  // Compress, flush and close are each guarded separately, so a failed compress
                  // still lets the stream be flushed and closed.
                  try {
                     btm.compress(Bitmap.CompressFormat.PNG, 100, ou);
                  } catch (Throwable e) {
                     ErrorReporter.report();
                  }

                  try {
                     ou.flush();
                  } catch (IOException e) {
                     ErrorReporter.report();
                  }

                  try {
                     ou.close();
                  } catch (Throwable e) {
                     ErrorReporter.report();
                  }
               }
            }
         }
      } catch (Throwable e) {
         ErrorReporter.report();
      }

   }
}
