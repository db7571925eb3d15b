/*
 * Key-code filter for the single-button notice dialog. The close button id calls onConfirm when a
 * listener is set; for every id it then records a TapTracker press, dismisses the dialog and
 * returns true.
 */
package com.uc.browser.webwindow;

import com.uc.browser.dialog.TapTracker;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ConfirmDialogCancelListener
    implements OnDialogKeyCodeFilter
{

    final ConfirmListener callback;
    final DialogHelper helper;

    ConfirmDialogCancelListener(DialogHelper dialoghelper, ConfirmListener confirmlistener)
    {
        helper = dialoghelper;
        callback = confirmlistener;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractdialog, int i)
    {
        if(i == AbstractDialog.closeButtonId && callback != null)
            callback.onConfirm();
        TapTracker.markPress();
        abstractdialog.dismiss();
        return true;
    }
}
