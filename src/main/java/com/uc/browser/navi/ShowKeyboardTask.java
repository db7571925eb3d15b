/*
 * Runnable posted by the edit window after it enters state 1 outside mode 1239; only in portrait
 * orientation does it toggle the soft keyboard, focus the title field and select any existing text
 * so typing replaces it.
 */
package com.uc.browser.navi;

import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardTask implements Runnable {
    final BookmarkEditWindow window;

    ShowKeyboardTask(BookmarkEditWindow bookmarkEditWindow) {
        this.window = bookmarkEditWindow;
    }

    @Override
    public final void run() {
        if (this.window.titleEdit != null && this.window.getContext().getResources().getConfiguration().orientation == 1) {
            ((InputMethodManager) this.window.getContext().getSystemService("input_method")).toggleSoftInput(0, 2);
            this.window.titleEdit.requestFocus();
            if (this.window.titleEdit.getText() != null && this.window.titleEdit.getText().length() > 0) {
                this.window.titleEdit.selectAll();
            }
        }
    }
}
