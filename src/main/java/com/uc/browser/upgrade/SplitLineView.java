/*
 * Draws a horizontal divider for the first dialog style. The whole view is filled with the
 * dialog's background color, then a band inset by splitMargin on both sides is filled with the
 * split line theme color.
 */
package com.uc.browser.upgrade;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeResources;

final class SplitLineView extends View {
    private final Rect clipBounds = new Rect();
    final UpgradeStyle1Dialog dialog;
    private int splitMargin;

    SplitLineView(UpgradeStyle1Dialog upgradeStyle1Dialog, Context context) {
        super(context);
        this.dialog = upgradeStyle1Dialog;
        this.splitMargin = (int) ThemeResources.getDimension(R.dimen.upgrade_uc_mobile_style2_dialog_split_line_left_or_right_margin);
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        this.clipBounds.set(0, 0, getWidth(), getHeight());
        canvas.drawColor(this.dialog.getBackgroundColor());
        // Saving and restoring the canvas removes the clip afterwards, so later drawing is not
        // limited to the band.
        int save = canvas.save();
        // For a width of 300 and a margin of 20, the line covers x from 20 to 280.
        this.clipBounds.set(this.splitMargin, 0, getWidth() - this.splitMargin, getHeight());
        canvas.clipRect(this.clipBounds);
        canvas.drawColor(ThemeResources.getColor("ucmobile_upgrade_style1_dialog_split_line_color_type2"));
        canvas.restoreToCount(save);
    }
}
