/*
 * Positive button of the watchdog alert: it calls the watchdog's native crash routine instead of
 * waiting any longer for the core thread.
 */
package com.MelvaLor.webkit;

import android.content.DialogInterface;

final class WatchdogForceCloseListener
  implements DialogInterface.OnClickListener
{
  WatchdogForceCloseListener(WatchdogDialog paramWatchdogDialog)
  {
    this.dialog = paramWatchdogDialog;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.dialog.watchdog.nativeCrashForWebCoreThreadWatchdog();
  }

  final WatchdogDialog dialog;
}
