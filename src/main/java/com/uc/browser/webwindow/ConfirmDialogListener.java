/*
 * Key-code filter for the two-button confirm dialog. The close button id leads to onConfirm and
 * the confirm button id to onCancel, each only when a listener is set.
 */
package com.uc.browser.webwindow;

import com.uc.browser.dialog.TapTracker;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ConfirmDialogListener
    implements OnDialogKeyCodeFilter
{

    final ConfirmListener callback;
    final DialogHelper helper;

    ConfirmDialogListener(DialogHelper dialoghelper, ConfirmListener confirmlistener)
    {
        helper = dialoghelper;
        callback = confirmlistener;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractdialog, int i)
    {
        if(i == AbstractDialog.closeButtonId)
        {
            if(callback != null)
                callback.onConfirm();
        } else
        if(i == AbstractDialog.confirmButtonId && callback != null)
            callback.onCancel();
        // Runs for every id, including ids matching neither button, so each check ends with a
        // recorded press and a dismissed dialog.
        TapTracker.markPress();
        abstractdialog.dismiss();
        return true;
    }
}
