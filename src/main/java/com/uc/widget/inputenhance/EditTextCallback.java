/*
 * Writes the text confirmed in the dialog opened by InputEnhancer.requestEditorContent back into
 * the EditText it was made for, replacing the whole content.
 */
package com.uc.widget.inputenhance;

import com.uc.widget.EditText;
import com.uc.widget.dialog.OnInputConfirmListener;

final class EditTextCallback implements OnInputConfirmListener {

    final InputEnhancer owner;

    final EditText editText;

    EditTextCallback(InputEnhancer inputEnhancer, EditText edittext) {
        owner = inputEnhancer;
        editText = edittext;
    }

    @Override
    public final void onConfirm(String confirmString) {
        editText.setText(confirmString);
        // A selection at length() puts the caret after the last character.
        editText.setSelection(editText.length());
    }
}
