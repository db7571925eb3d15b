/*
 * Confirm button handler: dismisses the picker and, if a listener is set, reports event 0 with
 * currentColor once a grid item has been clicked. Without a click it reports event -1 with
 * savedColor, as cancel does.
 */
package com.uc.browser.dialog;

import android.view.View;

final class ColorConfirmListener implements android.view.View.OnClickListener {
    final ColorPickerView picker;

    ColorConfirmListener(ColorPickerView picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        this.picker.dismiss();
        if (this.picker.colorListener != null) {
            if (this.picker.colorChanged) {
                this.picker.colorListener.onEvent(0, this.picker.currentColor);
            }
            else {
                this.picker.colorListener.onEvent(-1, this.picker.savedColor);
            }
        }
    }
}
