package com.uc.browser.upgrade;

import com.uc.browser.navigation.model.NavigationItem;

public final class UpdateInfo
        extends NavigationItem {
    String version;
    int priority;
    String downloadUrl;
    /**
     * Compared against UpgradeStatus.INCREMENTAL to choose the size display.
     */
    int state;
    /** Full package size (the item's folderId, as the download is scheduled with) and saved size. */
    long size;
    long currentSize;

    /**
     * The item's title is kept in version, which getTitle and setTitle read and write.
     */
    public UpdateInfo(final NavigationItem navigationItem) {
        super(navigationItem);
        this.version = navigationItem.getTitle();
        this.size = navigationItem.folderId;
    }

    /** Takes over a newer check result in place, so holders of this object see it. */
    final void update(final NavigationItem navigationItem) {
        copyFrom(navigationItem);
        this.version = navigationItem.getTitle();
        this.size = navigationItem.folderId;
    }

    @Override
    public final void setTitle(final String version) {
        this.version = version;
    }

    @Override
    public final String getTitle() {
        return this.version;
    }
}
