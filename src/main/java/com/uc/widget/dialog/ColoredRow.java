/*
 * Frame row of a vertical dialog with the themed content-row color as its background, set at
 * construction and again whenever applyTheme is called.
 */
package com.uc.widget.dialog;

import android.content.Context;
import android.widget.FrameLayout;

import com.uc.util.theme.ThemeHelper;

class ColoredRow extends FrameLayout implements ThemeApplicable {
    final VerticalDialog owner;

    public ColoredRow(VerticalDialog verticalDialog, Context context) {
        super(context);
        this.owner = verticalDialog;
        applyTheme();
    }

    @Override
    public final void applyTheme() {
        setBackgroundColor(ThemeHelper.getColor("vertical_dialog_content_row_color"));
    }
}
