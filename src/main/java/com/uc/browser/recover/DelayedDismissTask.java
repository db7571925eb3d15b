/*
 * Posted by RecoveryDialogListener to close the progress dialog once its minimum display time has
 * passed.
 */
package com.uc.browser.recover;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

final class DelayedDismissTask implements Runnable {
    final RecoveryController controller;

    DelayedDismissTask(RecoveryController recoveryController) {
        this.controller = recoveryController;
    }

    @Override
    public final void run() {
        // Does nothing if the controller's dialog was never set. Otherwise it dismisses the dialog
        // and shows the same completion toast as the immediate path in RecoveryDialogListener.
        if (this.controller.dialog != null) {
            this.controller.dialog.dismiss();
            ThemeManager.getInstance().getResources();
            ToastManager.getInstance().show((byte) 0, ThemeResources.getString(1741), 1);
        }
    }
}
