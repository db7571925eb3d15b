/*
 * Resumes a timer that RefreshTimerController paused for a tip-mode setting dialog when that
 * dialog reports id 9508093; any other id, or a dialog not in tip mode, changes nothing.
 */
package com.uc.widget.panel.refresh;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class SettingDialogDismissListener implements OnDialogButtonListener {
    final RefreshTimerController controller;
    final RefreshTimerSettingDialog dialog;

    SettingDialogDismissListener(RefreshTimerController refreshTimerController, RefreshTimerSettingDialog refreshTimerSettingDialog) {
        this.controller = refreshTimerController;
        this.dialog = refreshTimerSettingDialog;
    }

    @Override
    public final void onButtonClick(AbstractDialog abstractDialog, int buttonId) {
        if (buttonId == 9508093 && this.dialog.tipMode) {
            this.controller.startTimer();
        }
    }
}
