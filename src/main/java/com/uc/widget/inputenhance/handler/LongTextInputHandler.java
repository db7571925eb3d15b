package com.uc.widget.inputenhance.handler;

import android.view.View;

import com.uc.widget.inputenhance.InputEnhanceDialog;

/**
 * Long text is edited in its own dialog: the panel shows no buttons.
 */
public final class LongTextInputHandler implements InputActionListener {
    final InputEnhanceDialog dialog;

    public LongTextInputHandler(InputEnhanceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onActivate() {
        dialog.getWebButtonLayout().setVisibility(View.GONE);
        dialog.getPrefixButtonLayout().setVisibility(View.GONE);
        dialog.getCursorButtonLayout().setVisibility(View.GONE);
        dialog.getFunButtonLayout().setVisibility(View.GONE);
    }
}
