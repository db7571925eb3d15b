package com.uc.widget.inputenhance.handler;

import android.view.View;

import com.uc.widget.inputenhance.InputEnhanceDialog;

/**
 * Any other edit box: the cursor keys and the clipboard and long-text buttons, without URL prefixes.
 */
public final class TextInputHandler implements InputActionListener {
    final InputEnhanceDialog dialog;

    public TextInputHandler(InputEnhanceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onActivate() {
        dialog.getWebButtonLayout().setVisibility(View.GONE);
        dialog.getPrefixButtonLayout().setVisibility(View.GONE);
        dialog.getCursorButtonLayout().setVisibility(View.VISIBLE);
        dialog.getFunButtonLayout().setVisibility(View.VISIBLE);
    }
}
