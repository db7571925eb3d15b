/*
 * Window-level button handler that reports event -1 with the saved color when the button id is
 * 0x9114FD and a listener is set. This is the same result that cancel gives.
 */
package com.uc.browser.dialog;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class ColorDialogListener implements OnDialogButtonListener {
    final ColorPickerView picker;

    ColorDialogListener(ColorPickerView picker) {
        this.picker = picker;
    }

    @Override
    public final void onButtonClick(AbstractDialog dialog, int buttonId) {
        if (0x9114FD == buttonId && this.picker.colorListener != null) {
            this.picker.colorListener.onEvent(-1, this.picker.savedColor);
        }
    }
}
