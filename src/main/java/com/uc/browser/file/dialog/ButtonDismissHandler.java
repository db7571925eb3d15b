/*
 * Dialog button listener that dismisses the dialog when the button with id 9508093 is clicked;
 * clicks on any other button id are ignored.
 */
package com.uc.browser.file.dialog;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class ButtonDismissHandler implements OnDialogButtonListener {
    final FileMenuActions owner;

    ButtonDismissHandler(FileMenuActions actions) {
        this.owner = actions;
    }

    @Override
    public final void onButtonClick(AbstractDialog dialog, int buttonId) {
        if (buttonId == 9508093) {
            dialog.dismiss();
        }
    }
}
