/*
 * Button listener that reopens the input dialog. A click on button id 9507095 or 9508093 calls
 * showInputDialog with url as the message and title as the default edit text, then resets the
 * TapTracker count; other ids return at once.
 */
package com.uc.browser.webwindow;

import com.uc.browser.dialog.TapTracker;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class InputRetryListener
    implements OnDialogButtonListener
{

    final InputDialogListener callback;
    final DialogHelper helper;
    final String title;
    final String url;

    InputRetryListener(DialogHelper dialoghelper, String s, String s1, InputDialogListener inputdialoglistener)
    {
        helper = dialoghelper;
        url = s;
        title = s1;
        callback = inputdialoglistener;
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
            helper.showInputDialog(url, title, callback);
            TapTracker.resetCount();
            break;
        }
    }
}
