/*
 * Second style of upgrade dialog: a centered image item from ImageContentHolder, sized by
 * resources, followed by the content's title and summary set as the message texts.
 */
package com.uc.browser.upgrade;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.util.assistant.UCAssert;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.AbstractDialog;

public final class UpgradeStyle2Dialog extends UpgradeBaseDialog {
    UpgradeContent content;

    public UpgradeStyle2Dialog(Context context, UpgradeContent upgradeContent) {
        super(context);
        // The content must be non-null, since the image holder and the message texts read it.
        UCAssert.mustNotNull(upgradeContent);
        this.content = upgradeContent;
        AbstractDialog panel = this.window.addContentView(17, weightedLayoutParams());
        // The holder is created only if the base class has not already set contentView.
        if (this.contentView == null) {
            this.contentView = new ImageContentHolder(this);
        }
        panel.addItemWithParams(this.contentView, new LinearLayout.LayoutParams((int) ThemeResources.getDimension(R.dimen.upgrade_uc_mobile_style2_dialog_image_width), (int) ThemeResources.getDimension(R.dimen.upgrade_uc_mobile_style2_dialog_image_height)));
        this.window.addContentView(16, (ViewGroup.LayoutParams) matchWrapLayoutParams()).setMessageSpanned(toSpanned(this.content.getTitle()), toSpanned(this.content.getSummary()));
    }
}
