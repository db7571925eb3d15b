/*
 * Handles the yes button of the exit dialog. It reads the dialog's three check boxes and its
 * noFootmark flag and passes all four to WebWindowHost.clearAndExit. Other buttons do nothing.
 */
package com.uc.browser.webwindow;

import com.uc.browser.dialog.ExitDialog;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ConfigSubmitCallback implements OnDialogKeyCodeFilter {
    final WebWindowDialogs owner;
    final ExitDialog dialogBinding;

    ConfigSubmitCallback(WebWindowDialogs owner, ExitDialog dialogBinding) {
        this.owner = owner;
        this.dialogBinding = dialogBinding;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        if (buttonId == AbstractDialog.BUTTON_YES) {
            boolean firstChecked = this.dialogBinding.content.firstCheckBox.isChecked();
            boolean optionFlag = this.dialogBinding.content.noFootmark;
            boolean secondChecked = this.dialogBinding.content.secondCheckBox.isChecked();
            boolean thirdChecked = false;
            // The third check box may be absent, and it then counts as unchecked.
            if (this.dialogBinding.content.thirdCheckBox != null) {
                thirdChecked = this.dialogBinding.content.thirdCheckBox.isChecked();
            }

            WebWindowHost.clearAndExit(firstChecked, optionFlag, secondChecked, thirdChecked);
        }

        // Returns false for every button, yes included.
        return false;
    }
}
