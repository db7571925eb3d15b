/*
 * Main-thread Runnable that ReportUploadTask posts when the report wasn't uploaded; it shows a
 * long toast of a themed string followed by "/sdcard/" and the saved report's file name.
 */
package com.MelvaLor.toast;

import android.widget.Toast;

import com.uc.util.hosts.ThemeResources;

final class ReportSavedToast implements Runnable {
   final String fileName;
   final ThemeResources helper;
   final DebugManager owner;

   ReportSavedToast(DebugManager owner, ThemeResources helper, String fileName) {
      this.owner = owner;
      this.helper = helper;
      this.fileName = fileName;
   }

   @Override
   public final void run() {
      Toast.makeText(DebugManager.mContext, ThemeResources.getString(247) + "/sdcard/" + this.fileName, Toast.LENGTH_LONG).show();
   }
}
