/*
 * Key-code filter for the retry dialog. The close button cancels through the callback and may shut
 * the page's window, and the confirm button reopens the confirm or notice dialog by action type.
 * For every id it then resets the TapTracker count, dismisses the dialog and returns true.
 */
package com.uc.browser.webwindow;

import com.uc.browser.dialog.TapTracker;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ActionDialogListener
    implements OnDialogKeyCodeFilter
{

    final ConfirmListener callback;
    final WebViewController controller;
    final int actionType;
    final String url;
    final DialogHelper helper;

    ActionDialogListener(DialogHelper dialoghelper, ConfirmListener confirmlistener, WebViewController webviewcontroller, int i, String s)
    {
        helper = dialoghelper;
        callback = confirmlistener;
        controller = webviewcontroller;
        actionType = i;
        url = s;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractdialog, int i)
    {
        if(i == AbstractDialog.closeButtonId)
        {
            if(callback != null)
                callback.onCancel();
            // The window is closed only when the helper was built with a host, and the current
            // window is marked busy before closeWindowFor runs.
            if(helper.webWindow != null)
            {
                WebWindowHost.getCurrentWebWindow().isBusy = true;
                WebWindowHost.closeWindowFor(controller);
            }
        } else
        if(i == AbstractDialog.confirmButtonId)
        {
            // Same lookup as in ActionDialogButtonListener: an action type of ButtonAction.CONFIRM
            // gives case 1, and NOTICE gives case 2.
            switch(ButtonActionSwitchMap.cases[actionType - 1])
            {
            case 1:
                helper.showConfirmDialog(url, callback);
                break;

            case 2:
                helper.showNoticeDialog(url, callback);
                break;
            }
        }
        TapTracker.resetCount();
        abstractdialog.dismiss();
        return true;
    }
}
