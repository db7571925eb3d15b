/*
 * Runnable that opens the system input method picker for an EditText's context, doing nothing if
 * the input_method service lookup returns null.
 */
package com.uc.widget;

import android.view.inputmethod.InputMethodManager;

final class InputMethodPickerRunnable
    implements Runnable
{
    final EditText editText;

    InputMethodPickerRunnable(EditText editText)
    {
        this.editText = editText;
    }

    public final void run()
    {
        InputMethodManager inputmethodmanager = (InputMethodManager)editText.getContext().getSystemService("input_method");
        if(null != inputmethodmanager)
            inputmethodmanager.showInputMethodPicker();
    }
}
