/*
 * Cancel button handler: dismisses the picker, then, if a listener is set, reports event -1 with
 * savedColor, the color passed to the constructor.
 */
package com.uc.browser.dialog;

import android.view.View;

final class ColorCancelListener implements android.view.View.OnClickListener {
    final ColorPickerView picker;

    ColorCancelListener(ColorPickerView picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        this.picker.dismiss();
        if (this.picker.colorListener != null) {
            this.picker.colorListener.onEvent(-1, this.picker.savedColor);
        }
    }
}
