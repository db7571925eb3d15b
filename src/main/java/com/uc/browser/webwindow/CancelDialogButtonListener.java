/*
 * Button listener for the confirm dialog: a click on button id 9507095 or 9508093 calls the
 * listener's onCancel, and any other id returns at once. A null listener makes the click do
 * nothing.
 */
package com.uc.browser.webwindow;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class CancelDialogButtonListener
    implements OnDialogButtonListener
{

    final ConfirmListener callback;
    final DialogHelper helper;

    CancelDialogButtonListener(DialogHelper dialoghelper, ConfirmListener confirmlistener)
    {
        helper = dialoghelper;
        callback = confirmlistener;
    }

    @Override
    public final void onButtonClick(AbstractDialog abstractdialog, int i)
    {
        switch(i)
        {
        default:
            return;

        case 9507095: 
        case 9508093: 
            break;
        }
        if(callback != null)
            callback.onCancel();
    }
}
