/*
 * Dialog button listener that dismisses the dialog only when the button with id 9508093 is
 * clicked; other ids do nothing.
 */
package com.uc.browser.file.dialog;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class DismissCallbackHandler implements OnDialogButtonListener {
    final FileMenuActions owner;

    DismissCallbackHandler(FileMenuActions actions) {
        this.owner = actions;
    }

    @Override
    public final void onButtonClick(AbstractDialog dialog, int buttonId) {
        if (buttonId == 9508093) {
            dialog.dismiss();
        }
    }
}
