/*
 * When the button callback arrives with id 9507092, fills the dialog's edit field with the owner's
 * pendingText. It then makes the field single-line, focuses it and asks for the soft keyboard
 * after a delay; every other id returns at once.
 */
package com.uc.browser.webwindow;

import com.uc.widget.EditText;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class EditDialogShowListener implements OnDialogButtonListener {
    final WebWindowDialogs owner;

    EditDialogShowListener(WebWindowDialogs webWindowDialogs) {
        owner = webWindowDialogs;
    }

    @Override
    public final void onButtonClick(AbstractDialog abstractDialog, int i) {
        switch (i) {
            case 9507092:
                EditText editText = (EditText) abstractDialog.findViewById(WebWindowDialogs.ID_POSITIVE);
                // pendingText is written by EditDialogConfirmListener, so the field reopens with
                // the last text entered, blank or not.
                editText.setText(owner.pendingText);
                editText.setSingleLine();
                editText.requestFocus();
                abstractDialog.showSoftInputDelayed();
                return;
            default:
                return;
        }
    }
}
