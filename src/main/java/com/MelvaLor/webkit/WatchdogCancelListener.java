/*
 * When the watchdog alert is dismissed without a button, it schedules the timeout message 101 on
 * the watchdog handler 15 seconds later, the same as choosing to wait.
 */
package com.MelvaLor.webkit;

import android.content.DialogInterface;

final class WatchdogCancelListener
    implements DialogInterface.OnCancelListener
{
    WatchdogCancelListener(WatchdogDialog paramWatchdogDialog)
    {
        this.dialog = paramWatchdogDialog;
    }

    @Override
    public final void onCancel(DialogInterface paramDialogInterface)
    {
        this.dialog.handler.sendMessageDelayed(this.dialog.handler.obtainMessage(101), 15000L);
    }

    final WatchdogDialog dialog;
}
