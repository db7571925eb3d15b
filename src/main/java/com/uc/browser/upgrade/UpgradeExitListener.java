/*
 * Button listener that, for button id 9508093 only, resets the crash flags through StatsModel and
 * then kills the app's own process. Flags are reset first because killing the process ends all
 * further work; other ids do nothing.
 */
package com.uc.browser.upgrade;

import com.MelvaLor.model.StatsModel;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class UpgradeExitListener implements OnDialogButtonListener {
    final UpgradeDialogManager manager;

    UpgradeExitListener(UpgradeDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onButtonClick(AbstractDialog abstractDialog, int buttonId) {
        if (buttonId == 9508093) {
            StatsModel.resetCrashFlags();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
