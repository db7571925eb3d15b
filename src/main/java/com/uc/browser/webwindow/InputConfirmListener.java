/*
 * Key-code filter whose close button cancels and may shut the page's window, and whose confirm
 * button reopens the input dialog. For every id it dismisses this dialog and returns true.
 */
package com.uc.browser.webwindow;

import com.uc.browser.dialog.TapTracker;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class InputConfirmListener
    implements OnDialogKeyCodeFilter
{

    final WebViewController controller;
    final DialogHelper helper;
    final String title;
    final String url;
    final InputDialogListener callback;

    InputConfirmListener(DialogHelper dialoghelper, InputDialogListener inputdialoglistener, WebViewController webviewcontroller, String s, 
            String s1)
    {
        helper = dialoghelper;
        callback = inputdialoglistener;
        controller = webviewcontroller;
        url = s;
        title = s1;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractdialog, int i)
    {
        if(i == AbstractDialog.closeButtonId)
        {
            if(callback != null)
                callback.onCancel();
            // Closing the window needs the helper's host; without one, only onCancel runs.
            if(helper.webWindow != null)
            {
                WebWindowHost.getCurrentWebWindow().isBusy = true;
                WebWindowHost.closeWindowFor(controller);
            }
        } else
        if(i == AbstractDialog.confirmButtonId)
        {
            // url becomes the new dialog's message and title becomes its default edit text,
            // following showInputDialog's parameter order. The TapTracker count resets only on
            // this path.
            helper.showInputDialog(url, title, callback);
            TapTracker.resetCount();
        }
        abstractdialog.dismiss();
        return true;
    }
}
