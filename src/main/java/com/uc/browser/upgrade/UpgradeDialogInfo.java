/*
 * Navigation item that also carries the texts, target URL and style of an upgrade dialog.
 */
package com.uc.browser.upgrade;

import com.uc.browser.navigation.model.NavigationItem;

public final class UpgradeDialogInfo extends NavigationItem {
    String title;
    String url;
    /** The silent-upgrade dialog's texts and style; a null text shows the dialog's default. */
    String headline;
    String summary;
    String confirmText;
    String cancelText;
    String footer;
    int style;

    public UpgradeDialogInfo() {}

    public UpgradeDialogInfo(NavigationItem other) {
        super(other);
    }
}
