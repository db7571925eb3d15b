/*
 * Sets up the rename dialog's text field when the dialog sends event 9507092: single line, default
 * name, focus, a selection and a delayed soft keyboard.
 */
package com.uc.browser.download;

import com.uc.widget.EditText;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class RenameDialogInitListener implements OnDialogButtonListener
{
    final DownloadCreator panel;
    final String defaultName;

    RenameDialogInitListener(final DownloadCreator panel, final String defaultName) {
        super();
        this.panel = panel;
        this.defaultName = defaultName;
    }

    @Override
    public final void onButtonClick(final AbstractDialog abstractDialog, final int n) {
        if (n == 9507092) {
            final EditText editText = (EditText)abstractDialog.findViewById(this.panel.idInput);
            editText.setSingleLine();
            editText.setText(this.defaultName);
            editText.requestFocus();
            // Selects the part before the last dot so typing keeps the extension: photo.jpg
            // selects 0 to 5. A name with no dot, or whose only dot comes first, gets everything
            // selected.
            final int lastIndex = this.defaultName.lastIndexOf('.');
            if (lastIndex > 0) {
                editText.setSelection(0, lastIndex);
            }
            else {
                editText.selectAll();
            }
            abstractDialog.showSoftInputDelayed();
        }
    }
}
