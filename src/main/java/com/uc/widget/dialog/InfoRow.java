/*
 * Frame row that holds the vertical dialog's title bar, with the themed info-row color applied at
 * construction and whenever applyTheme is called.
 */
package com.uc.widget.dialog;

import android.content.Context;
import android.widget.FrameLayout;

import com.uc.util.theme.ThemeHelper;

final class InfoRow extends FrameLayout implements ThemeApplicable {
    final VerticalDialog owner;

    public InfoRow(VerticalDialog verticalDialog, Context context) {
        super(context);
        this.owner = verticalDialog;
        applyTheme();
    }

    @Override
    public final void applyTheme() {
        setBackgroundColor(ThemeHelper.getColor("vertical_dialog_info_row_color"));
    }
}
