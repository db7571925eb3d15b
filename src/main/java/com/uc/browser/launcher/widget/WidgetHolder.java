/*
 * Plain holder for a folder slot, a widget and a target widget.
 */
package com.uc.browser.launcher.widget;

import com.uc.browser.launcher.widget2.FolderWidget;

final class WidgetHolder {
    public FolderWidget slot;
    public BaseLauncherWidget widget;
    public BaseLauncherWidget targetWidget;
}
