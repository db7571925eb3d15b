/*
 * Button listener for the notice dialog, with the same body as CancelDialogButtonListener. Button
 * ids 9507095 and 9508093 call onCancel when a listener is set, and other ids are ignored.
 */
package com.uc.browser.webwindow;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class CancelDialogListener
    implements OnDialogButtonListener
{

    final ConfirmListener callback;
    final DialogHelper helper;

    CancelDialogListener(DialogHelper dialoghelper, ConfirmListener confirmlistener)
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
