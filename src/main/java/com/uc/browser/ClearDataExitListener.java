/*
 * Dialog button that clears this app's data, dismisses the dialog, resets crash flags and exits
 * the process.
 */
package com.uc.browser;

import android.content.Context;
import android.content.DialogInterface;

import com.MelvaLor.model.StatsModel;
import com.uc.util.system.SystemUtil;

final class ClearDataExitListener implements DialogInterface.OnClickListener {
    final Context context;

    ClearDataExitListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Data is cleared before exit, so the process doesn't keep writing after its files are
        // gone.
        SystemUtil.clearAppData(this.context.getPackageName());
        dialogInterface.dismiss();
        StatsModel.resetCrashFlags();
        System.exit(-1);
    }
}
