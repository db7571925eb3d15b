/*
 * Main-thread Runnable that ReportUploadTask posts after a successful upload; it shows a long
 * toast of a themed string, the same string TraceStopNotifier uses.
 */
package com.MelvaLor.toast;

import android.widget.Toast;

import com.uc.util.hosts.ThemeResources;

final class ReportDoneToast implements Runnable {
   final ThemeResources helper;
   final DebugManager owner;

   ReportDoneToast(DebugManager owner, ThemeResources helper) {
      this.owner = owner;
      this.helper = helper;
   }

   @Override
   public final void run() {
      Toast.makeText(DebugManager.mContext, ThemeResources.getString(238), Toast.LENGTH_LONG).show();
   }
}
