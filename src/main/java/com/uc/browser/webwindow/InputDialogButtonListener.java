/*
 * Key-code filter of the input dialog: the close button id delivers the typed text and the confirm
 * button id cancels. Both ids record a TapTracker press and dismiss the dialog, while other ids
 * leave the dialog open yet still return true.
 */
package com.uc.browser.webwindow;

import com.uc.browser.dialog.TapTracker;
import com.uc.widget.EditText;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class InputDialogButtonListener
    implements OnDialogKeyCodeFilter
{

    final DialogHelper helper;
    final InputDialogListener callback;

    InputDialogButtonListener(DialogHelper dialoghelper, InputDialogListener inputdialoglistener)
    {
        helper = dialoghelper;
        callback = inputdialoglistener;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractdialog, int i)
    {
        if(i == AbstractDialog.closeButtonId)
        {
            if(callback != null)
            {
                // If the dialog has no field with id 2310708, the callback gets onEmpty rather
                // than onInput with the text.
                EditText edittext = (EditText)abstractdialog.findViewById(2310708);
                if(edittext != null)
                    callback.onInput(edittext.getText().toString());
                else
                    callback.onEmpty();
            }
            TapTracker.markPress();
            abstractdialog.dismiss();
        } else
        if(i == AbstractDialog.confirmButtonId)
        {
            if(callback != null)
                callback.onCancel();
            TapTracker.markPress();
            abstractdialog.dismiss();
        }
        return true;
    }
}
