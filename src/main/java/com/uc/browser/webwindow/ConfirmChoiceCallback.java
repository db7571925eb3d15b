/*
 * Maps the dialog's answer onto the target controller's auto-save setting: yes turns it on and no
 * turns it off. Any other button, or a null target, changes nothing.
 */
package com.uc.browser.webwindow;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ConfirmChoiceCallback implements OnDialogKeyCodeFilter {
    final WebWindowDialogs owner;
    final WebViewController target;

    ConfirmChoiceCallback(WebWindowDialogs owner, WebViewController target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        if (AbstractDialog.BUTTON_YES == buttonId && this.target != null) {
            this.target.setAutoSave(true);
        } else if (AbstractDialog.BUTTON_NO == buttonId && this.target != null) {
            this.target.setAutoSave(false);
        }

        // Returns false whichever button was pressed.
        return false;
    }
}
