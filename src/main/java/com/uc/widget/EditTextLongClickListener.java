/*
 * Opens the EditText's edit menu on long press and returns true to consume the event.
 */
package com.uc.widget;

import android.view.View;

final class EditTextLongClickListener
    implements View.OnLongClickListener
{
    final EditText editText;

    EditTextLongClickListener(EditText editText)
    {
        this.editText = editText;
    }

    public final boolean onLongClick(View view)
    {
        editText.showEditMenu();
        return true;
    }
}
