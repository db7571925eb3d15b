/*
 * First style of upgrade dialog, built from an UpgradeInfoSource. The constructor adds the
 * DialogContentHolder body, then, for style 1 only, a one-pixel split line through
 * DialogImageHolder, then the confirm and cancel texts. The content view and the split line view
 * call getBackgroundColor while drawing, so the color is cached here and reloaded whenever the
 * theme changes.
 */
package com.uc.browser.upgrade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.widget.ThemeColor;
import com.uc.util.assistant.UCAssert;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogViewItem;

public final class UpgradeStyle1Dialog extends UpgradeBaseDialog {
    private ThemeColor backgroundColor;
    /**
     * Created on first use by getSplitLineView, and shared by DialogImageHolder for both showing
     * and redrawing.
     */
    View contentView2;
    UpgradeInfoSource data;
    private DialogViewItem imageHolder;

    // Lazily creates the split line view
    static View getSplitLineView(UpgradeStyle1Dialog dialog) {
        if (dialog.contentView2 == null) {
            dialog.contentView2 = new SplitLineView(dialog, dialog.context);
        }
        return dialog.contentView2;
    }

    public UpgradeStyle1Dialog(Context context, UpgradeInfoSource data) {
        super(context);
        // data must be non-null, because the constructor and every holder read from it.
        UCAssert.mustNotNull(data);
        this.data = data;
        AbstractDialog panel = this.window.addContentView(17, weightedLayoutParams());
        if (this.contentView == null) {
            this.contentView = new DialogContentHolder(this);
        }
        panel.addItemWithParams(this.contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (1 == this.data.getStyle()) {
            panel = this.window.addContentView(16, (ViewGroup.LayoutParams) new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            if (this.imageHolder == null) {
                this.imageHolder = new DialogImageHolder(this);
            }
            // A height of 1 makes the divider one pixel tall, at the same width as the body's
            // image.
            panel.addItemWithParams(this.imageHolder, new LinearLayout.LayoutParams((int) ThemeResources.getDimension(R.dimen.upgrade_uc_mobile_style1_dialog_image_width), 1));
        }
        // Added last, after the body and any divider, carrying the confirm and cancel texts.
        this.window.addContentView(16, (ViewGroup.LayoutParams) matchWrapLayoutParams()).setMessageSpanned(toSpanned(this.data.getConfirmText()), toSpanned(this.data.getCancelText()));
    }

    protected final int getBackgroundColor() {
        ThemeColor themeColor;
        String currentThemeId;
        // Style 1 uses the bg1 color name and every other style uses bg0; the ThemeColor is
        // created only once.
        if (this.backgroundColor == null) {
            if (1 == this.data.getStyle()) {
                themeColor = new ThemeColor("uc_mobile_upgrade_style1_dialog_bg1_color");
            } else {
                themeColor = new ThemeColor("uc_mobile_upgrade_style1_dialog_bg0_color");
            }
            this.backgroundColor = themeColor;
        }
        themeColor = this.backgroundColor;
        currentThemeId = ThemeManager.getInstance().getThemeService().getCurrentTheme().id;
        // Reload the color whenever the theme has changed
        if (StringUtils2.isEmpty(themeColor.themeId) || !themeColor.themeId.equals(currentThemeId)) {
            // Storing the theme id means the color lookup runs once per theme, for example once
            // after each theme switch.
            themeColor.themeId = currentThemeId;
            themeColor.color = ThemeResources.getColor(themeColor.colorName);
        }
        return themeColor.color;
    }
}
