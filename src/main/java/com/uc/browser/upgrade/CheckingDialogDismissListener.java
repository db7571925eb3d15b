/*
 * Dialog key filter that tells the manager's callback to dismiss whenever any button is checked,
 * if a callback is set, and then returns false.
 */
package com.uc.browser.upgrade;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class CheckingDialogDismissListener implements OnDialogKeyCodeFilter {
    final UpgradeDialogManager manager;

    CheckingDialogDismissListener(UpgradeDialogManager dialogManager) {
        this.manager = dialogManager;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int i) {
        // A null callback only skips the notification; false is still returned whatever the button
        // id.
        if (this.manager.callback != null) {
            this.manager.callback.onDismiss();
        }
        return false;
    }
}
