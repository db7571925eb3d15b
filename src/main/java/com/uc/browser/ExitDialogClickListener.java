/*
 * Button listener that dismisses its dialog, resets crash flags and then exits the whole process.
 */
package com.uc.browser;

import android.content.DialogInterface;

import com.MelvaLor.model.StatsModel;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    ExitDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        StatsModel.resetCrashFlags();
        System.exit(-1);
    }
}
