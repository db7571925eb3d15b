/*
 * Runnable that toggles the soft keyboard through the InputMethodManager from the EditText's
 * context.
 */
package com.uc.widget;

import android.view.inputmethod.InputMethodManager;

final class SoftInputToggleRunnable
    implements Runnable
{
    final EditText editText;

    SoftInputToggleRunnable(EditText editText)
    {
        this.editText = editText;
    }

    public final void run()
    {
        ((InputMethodManager)editText.mContext.getSystemService("input_method")).toggleSoftInput(0, 2);
    }
}
