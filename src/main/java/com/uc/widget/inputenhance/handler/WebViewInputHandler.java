package com.uc.widget.inputenhance.handler;

import android.view.View;

import com.uc.widget.inputenhance.InputEnhanceDialog;

/**
 * A page's form field: the previous/next field buttons, the cursor keys and the clipboard and long-text buttons.
 */
public final class WebViewInputHandler implements InputActionListener {
    final InputEnhanceDialog dialog;

    public WebViewInputHandler(InputEnhanceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onActivate() {
        dialog.getWebButtonLayout().setVisibility(View.VISIBLE);
        dialog.getPrefixButtonLayout().setVisibility(View.GONE);
        dialog.getCursorButtonLayout().setVisibility(View.VISIBLE);
        dialog.getFunButtonLayout().setVisibility(View.VISIBLE);
    }

    /** Enables the previous and next field buttons by whether the page has such a field. */
    public final void moveCursor(boolean hasPrevious, boolean hasNext) {
        dialog.previousCursorButton.setEnabled(hasPrevious);
        dialog.nextCursorButton.setEnabled(hasNext);
    }
}
