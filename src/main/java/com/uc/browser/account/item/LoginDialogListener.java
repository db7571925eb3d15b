/*
 * Handles the buttons of the logout dialog that onValueReset shows and writes the outcome into the
 * controller's agreementAccepted flag. The close button sets the flag, requests logout and
 * dismisses the dialog; the confirm button clears the flag and dismisses it. onButtonCheck returns
 * true for every button, and any other button changes nothing.
 */
package com.uc.browser.account.item;

import com.uc.browser.account.AccountNotifier;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class LoginDialogListener implements
    OnDialogKeyCodeFilter
{

    final AccountCenterController outer;

    final DialogWrapper dialog;

    LoginDialogListener(
        AccountCenterController accountcentercontroller,
        DialogWrapper dialogWrapper)
    {
        outer = accountcentercontroller;
        dialog = dialogWrapper;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractdialog,
        int buttonFlag)
    {
        if (AbstractDialog.closeButtonId == buttonFlag)
        {
            outer.agreementAccepted = true;
            AccountNotifier.getInstance();
            AccountNotifier.logout();
            dialog.dismiss();
        }
        else
        if (AbstractDialog.confirmButtonId == buttonFlag)
        {
            outer.agreementAccepted = false;
            dialog.dismiss();
        }
        return true;
    }
}
