/*
 * Button listener that dismisses the dialog, resets crash flags and then exits the process.
 */
package com.uc.browser;

import android.content.DialogInterface;

import com.MelvaLor.model.StatsModel;

final class ExitClickListener implements DialogInterface.OnClickListener {
    ExitClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        StatsModel.resetCrashFlags();
        System.exit(-1);
    }
}
