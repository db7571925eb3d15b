package com.uc.browser.upgrade;

import com.uc.browser.navigation.model.NavigationItem;

public final class UpgradeDialogInfo extends NavigationItem {
    String title;
    String url;

    public UpgradeDialogInfo() {}

    public UpgradeDialogInfo(NavigationItem other) {
        super(other);
    }
}
