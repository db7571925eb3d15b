/*
 * Main-thread Runnable that DebugManager.notify posts when the trace setting turns off; it shows a
 * long toast of the same themed string ReportDoneToast uses.
 */
package com.MelvaLor.toast;

import android.content.Context;
import android.widget.Toast;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class TraceStopNotifier implements Runnable {
   final DebugManager owner;

   TraceStopNotifier(DebugManager owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      Context context = DebugManager.mContext;
      ThemeManager.getInstance().getResources();
      Toast.makeText(context, ThemeResources.getString(238), Toast.LENGTH_LONG).show();
   }
}
