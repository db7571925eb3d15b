package com.uc.browser.launcher.widget;

import com.uc.browser.launcher.widget2.FolderWidget;

/**
 * An icon flying from its cell into a folder icon, beside another one.
 */
public final class IconFlyTask {
    public FolderWidget folder;
    public BaseLauncherWidget sourceIcon;
    public BaseLauncherWidget targetIcon;
}
