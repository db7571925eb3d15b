/*
 * Handles button presses on the confirmation dialog created by AccountPanelManager. The close
 * button starts a sync data update, sets the owner's confirmPending, dismisses the dialog and
 * increments the shared raktLevel, while the confirm button clears confirmPending and dismisses.
 */
package com.uc.browser.panel;

import com.uc.browser.account.AccountController;
import com.uc.param.sync.UsDataManager;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ConfirmDialogListener
        implements OnDialogKeyCodeFilter
{
    final AccountPanelManager owner;
    
    final DialogWrapper dialog;
    
    ConfirmDialogListener(AccountPanelManager owner, DialogWrapper dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }
    
    public final boolean onButtonCheck(AbstractDialog source, int buttonId)
    {
        if (DialogLayoutBuilder.closeButtonId == buttonId)
        {
            AccountController.getInstance();
            UsDataManager.getInstance().initUpdate();
            this.owner.confirmPending = true;
            this.dialog.dismiss();
            AccountPanelManager.raktLevel += 1;
        }
        else if (DialogLayoutBuilder.confirmButtonId == buttonId)
        {
            this.owner.confirmPending = false;
            this.dialog.dismiss();
        }
        // Returns true for every button id, including ids that match neither branch.
        return true;
    }
}
