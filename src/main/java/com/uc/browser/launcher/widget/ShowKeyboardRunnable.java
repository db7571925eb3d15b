/*
 * Brings up the soft keyboard for the launcher's edit text. This happens only in portrait and only
 * when an edit text exists. It toggles the input method, focuses the field, and selects any text
 * already in it.
 */
package com.uc.browser.launcher.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the soft keyboard and focuses the launcher's edit text.
 *
 */
public final class ShowKeyboardRunnable implements Runnable {

    /**
     * Host container.
     */
    final LauncherView launcher;

    /**
     * Constructor.
     * 
     * @param launcher
     */
    public ShowKeyboardRunnable(LauncherView launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        View editText = launcher.editText;
        
        // show the keyboard only in portrait mode.
        if ((editText != null)
                && launcher.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            InputMethodManager manager = (InputMethodManager) launcher.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // This toggles the keyboard, so if it is already showing this call hides it.
            manager.toggleSoftInput(0, 2);
            editText.requestFocus();

            CharSequence text = launcher.editText.getText();
            // Null or empty text leaves the cursor alone; otherwise selecting everything lets the
            // first keystroke replace it.
            if (text != null && text.length() > 0) {
                launcher.editText.selectAll();
            }
        }
    }
}
