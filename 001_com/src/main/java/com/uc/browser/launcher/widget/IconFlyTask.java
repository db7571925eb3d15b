package com.uc.browser.launcher.widget;

import com.uc.browser.launcher.widget2.FolderIconView;

/**
 * An icon flying from its cell into a folder icon, beside another one.
 */
public final class IconFlyTask {
    public FolderIconView folder;
    public BaseLauncherWidget sourceIcon;
    public BaseLauncherWidget targetIcon;
}
