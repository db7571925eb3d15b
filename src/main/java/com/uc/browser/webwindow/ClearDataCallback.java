/*
 * Responds to a confirm dialog's buttons: Yes closes all web windows and records a stat, No leaves
 * them open, and each of the two shows its own toast.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.resources.ResourceManager;
import com.uc.framework.theme.Theme;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.toast.ToastManager;

final class ClearDataCallback implements com.uc.widget.dialog.OnDialogKeyCodeFilter {
    final WebWindowDialogs owner;

    ClearDataCallback(WebWindowDialogs owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        // Stays false for No and for any other button, so only Yes reports the press as handled.
        boolean handled = false;
        // Yes closes every window, dismisses the dialog, shows toast 2609 and returns true.
        if (buttonId == AbstractDialog.BUTTON_YES) {
            WebWindowHost.closeAllWindows();
            StatsModel.addCustomStats("tzh_9");
            dialog.dismiss();
            ToastManager toastManager = ToastManager.getInstance();
            ResourceManager.getInstance().getTheme();
            toastManager.showToast((byte) 0, Theme.getString(2609), 0);
            handled = true;
        } else if (buttonId == AbstractDialog.BUTTON_NO) {
            ToastManager toastManager = ToastManager.getInstance();
            ResourceManager.getInstance().getTheme();
            toastManager.showToast((byte) 0, Theme.getString(2610), 0);
        }

        return handled;
    }
}
