/*
 * Supplies folder children's icon bitmaps and badge counts by launcher-item id and app-center id.
 */
package com.uc.browser.launcher.widget2;

import android.graphics.Bitmap;

import com.uc.browser.launcher.widget.OnItemActionListener;

public interface IconProvider extends OnItemActionListener {
    Bitmap getIcon(int aLauncherItemId, int aAppCenterId);
    int getBadgeCount(int aLauncherItemId, int aAppCenterId);
}
