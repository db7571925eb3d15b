package com.uc.widget.inputenhance.handler;

import android.view.View;

import com.uc.widget.inputenhance.InputEnhanceDialog;

/**
 * The address box (tag 1): the URL prefix buttons, the cursor keys and the clipboard and long-text buttons.
 */
public final class NumericInputHandler implements InputActionListener {
    final InputEnhanceDialog dialog;

    public NumericInputHandler(InputEnhanceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onActivate() {
        dialog.getWebButtonLayout().setVisibility(View.GONE);
        dialog.getPrefixButtonLayout().setVisibility(View.VISIBLE);
        dialog.getCursorButtonLayout().setVisibility(View.VISIBLE);
        dialog.getFunButtonLayout().setVisibility(View.VISIBLE);
    }
}
