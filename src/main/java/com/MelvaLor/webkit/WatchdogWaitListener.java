/*
 * Negative button of the watchdog alert: it keeps waiting by sending timeout message 101 again 15
 * seconds later, so the alert can return if the core thread is still stuck.
 */
package com.MelvaLor.webkit;

import android.content.DialogInterface;

final class WatchdogWaitListener
  implements DialogInterface.OnClickListener
{
  WatchdogWaitListener(WatchdogDialog paramWatchdogDialog)
  {
    this.dialog = paramWatchdogDialog;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.dialog.handler.sendMessageDelayed(this.dialog.handler.obtainMessage(101), 15000L);
  }

  final WatchdogDialog dialog;
}
