/*
 * When run, moves the editor's cursor to the end of its current text; AddressInputView posts it
 * after trimming the text.
 */
package com.uc.widget.titlebar;

import com.uc.widget.EditText;

/**
 * 游标复位至结尾的Task
 */
final class CursorToEndTask implements Runnable {
    final AddressInputView inputView;
    final EditText editText;

    CursorToEndTask(AddressInputView host, EditText et) {
        inputView = host;
        editText = et;
    }

    @Override
    public final void run() {
        editText.setSelection(editText.length());
    }
}
