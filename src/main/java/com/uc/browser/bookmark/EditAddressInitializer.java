/*
 * Fills the edit-address dialog's fields when it receives the event code 9507092, and ignores
 * every other code. The input field gets the initial text, selected and focused, and the directory
 * field shows the given button text. The soft keyboard is then shown after a delay.
 */
package com.uc.browser.bookmark;

import com.uc.widget.Button;
import com.uc.widget.EditText;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class EditAddressInitializer implements OnDialogButtonListener {
    final String buttonText;
    final EditAddressDialog dialog;
    final String initialText;

    EditAddressInitializer(EditAddressDialog editAddressDialog, String initialText, String buttonText) {
        this.dialog = editAddressDialog;
        this.initialText = initialText;
        this.buttonText = buttonText;
    }

    @Override
    public final void onButtonClick(AbstractDialog abstractDialog, int i) {
        if (i == 9507092) {
            EditText editText = (EditText) abstractDialog.findViewById(EditAddressDialog.positiveButtonId);
            // Selecting all after setText means the first keystroke replaces the old text.
            editText.setText(this.initialText);
            editText.setSingleLine();
            editText.selectAll();
            editText.requestFocus();
            Button button = (Button) abstractDialog.findViewById(EditAddressDialog.negativeButtonId);
            button.setSingleLine();
            button.setText(this.buttonText);
            abstractDialog.showSoftInputDelayed();
        }
    }
}
