/*
 * Focuses the edit text, then toggles the soft keyboard with flag 2, which is
 * InputMethodManager.HIDE_NOT_ALWAYS.
 */
package com.uc.widget.titlebar;

import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable {
    
    final SearchInputView owner;
    
    ShowKeyboardRunnable(SearchInputView inputView)
    {
        owner = inputView;
    }
    
    @Override
    public final void run()
    {
        owner.inputView.editText.requestFocus();
        ((InputMethodManager)owner.getContext().getSystemService("input_method")).toggleSoftInput(0, 2);
    }
}
