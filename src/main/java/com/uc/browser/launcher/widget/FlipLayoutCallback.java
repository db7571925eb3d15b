/*
 * Receives the parts a finished flip hands over, in the order FlipFinishRunnable passes them.
 */
package com.uc.browser.launcher.widget;

import com.uc.browser.launcher.widget2.FolderWidget;

public interface FlipLayoutCallback {
    void onFlipLayout(final CellGridLayout cellGridLayout, final BaseLauncherWidget baseLauncherWidget, final BaseLauncherWidget baseLauncherWidget2, final FolderWidget folderWidget, final DragInfo dragInfo);
}
