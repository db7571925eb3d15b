/*
 * Base dialog wrapper for upgrade prompts that prepares the theme on construction, keeps an
 * optional UpgradeListener and offers layout and HTML helpers to subclasses. Showing the dialog
 * calls the listener's onConfirm afterwards when one is set.
 */
package com.uc.browser.upgrade;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.widget.LinearLayout;

import com.uc.framework.theme.ThemeManager;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.DialogViewItem;

public class UpgradeBaseDialog extends DialogWrapper {
    protected DialogViewItem contentView;
    protected UpgradeListener listener;

    public UpgradeBaseDialog(Context context) {
        super(context);
        // The theme is initialized and then prepared on every construction, in that order.
        ThemeManager.getInstance().init();
        ThemeManager.getInstance().prepare();
    }

    public final void setCallback(UpgradeListener upgradeListener) {
        this.listener = upgradeListener;
    }

    @Override
    public final void show() {
        super.show();
        if (this.listener != null) {
            this.listener.onConfirm();
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void hide() {
        super.hide();
    }

    protected static LinearLayout.LayoutParams matchWrapLayoutParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Same full-width, content-height params plus weight 1, so in a LinearLayout this child shares
     * leftover space with other weighted children; two such children split it evenly.
     */
    protected static LinearLayout.LayoutParams weightedLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0f;
        return layoutParams;
    }

    protected static Spanned toSpanned(String str) {
        // Null passes through as null; other text is parsed as HTML, so "<b>New</b>" becomes bold
        // styled text.
        return str == null ? null : Html.fromHtml(str);
    }
}
