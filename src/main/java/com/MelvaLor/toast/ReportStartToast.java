/*
 * Main-thread Runnable posted at the start of ReportUploadTask.run; it shows a short toast of a
 * themed string before the report is built.
 */
package com.MelvaLor.toast;

import android.widget.Toast;

import com.uc.util.hosts.ThemeResources;

final class ReportStartToast implements Runnable {
   final ThemeResources helper;
   final DebugManager owner;

   ReportStartToast(DebugManager owner, ThemeResources helper) {
      this.owner = owner;
      this.helper = helper;
   }

   @Override
   public final void run() {
      Toast.makeText(DebugManager.mContext, ThemeResources.getString(237), Toast.LENGTH_SHORT).show();
   }
}
