/*
 * Fills the shortcut dialog's title field when called with button id 9507092. The field becomes
 * single-line, receives the bundle's title, selects all of it and takes focus, so typing replaces
 * the title; other ids are ignored.
 */
package com.uc.browser.bookmark;

import com.uc.widget.EditText;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class TitleInitListener implements OnDialogButtonListener {
    final ShortcutDialog dialog;
    final String str;
    
    TitleInitListener(ShortcutDialog shortcutDialog, String str) {
        this.dialog = shortcutDialog;
        this.str = str;
    }

    @Override
    public final void onButtonClick(AbstractDialog dialogView, int buttonId) {
        if (buttonId == 9507092) {
            EditText editText = (EditText)dialogView.findViewById(ShortcutDialog.editTextId);
            editText.setSingleLine();
            editText.setText(this.str);
            editText.selectAll();
            editText.requestFocus();
        }

    }
}
