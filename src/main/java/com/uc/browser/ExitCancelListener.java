/*
 * Cancel listener that resets crash flags and exits the process when the dialog is cancelled.
 */
package com.uc.browser;

import android.content.DialogInterface;

import com.MelvaLor.model.StatsModel;

final class ExitCancelListener implements DialogInterface.OnCancelListener {
    ExitCancelListener() {
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        StatsModel.resetCrashFlags();
        System.exit(-1);
    }
}
