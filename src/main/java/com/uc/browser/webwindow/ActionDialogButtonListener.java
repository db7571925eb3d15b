/*
 * Button listener for the retry dialog that DialogHelper.showRetryDialog builds. A click on button
 * id 9507095 or 9508093 reopens the dialog that the action type picks, with the stored url as its
 * message, then resets the TapTracker count.
 */
package com.uc.browser.webwindow;

import com.uc.browser.dialog.TapTracker;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class ActionDialogButtonListener
    implements OnDialogButtonListener
{

    final int actionType;
    final String url;
    final ConfirmListener callback;
    final DialogHelper helper;

    ActionDialogButtonListener(DialogHelper dialoghelper, int i, String s, ConfirmListener confirmlistener)
    {
        helper = dialoghelper;
        actionType = i;
        url = s;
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
            // actionType must lie between 1 and the number of ButtonAction values, else this
            // lookup throws. A value that maps to neither 1 nor 2 reopens nothing.
            switch(ButtonActionSwitchMap.cases[actionType - 1])
            {
            case 1:
                helper.showConfirmDialog(url, callback);
                break;

            case 2:
                helper.showNoticeDialog(url, callback);
                break;
            }
            TapTracker.resetCount();
            break;
        }
    }
}
