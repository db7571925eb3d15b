/*
 * Button listener of the input dialog. Button ids 9507095 and 9508093 cancel through the callback,
 * id 9507092 readies the edit field with the default text, and other ids are ignored.
 */
package com.uc.browser.webwindow;

import com.uc.widget.EditText;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class EditDialogListener
    implements OnDialogButtonListener
{

    final String defaultText;
    final DialogHelper helper;
    final InputDialogListener callback;

    EditDialogListener(DialogHelper dialoghelper, String s, InputDialogListener inputdialoglistener)
    {
        helper = dialoghelper;
        defaultText = s;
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
            if(callback != null)
                callback.onCancel();
            break;

        case 9507092: 
            // The field is looked up by the id showInputDialog gave it, and if it is absent
            // nothing is set up. The text is selected in full so that typing replaces it, and the
            // soft keyboard is requested only after focus.
            EditText edittext = (EditText)abstractdialog.findViewById(2310708);
            if(edittext != null)
            {
                edittext.setSingleLine();
                edittext.setText(defaultText);
                edittext.selectAll();
                edittext.requestFocus();
                abstractdialog.showSoftInputDelayed();
            }
            break;
        }
    }
}
