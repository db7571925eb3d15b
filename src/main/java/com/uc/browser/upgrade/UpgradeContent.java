/*
 * Supplies the image, title and summary that the second dialog style displays.
 */
package com.uc.browser.upgrade;

import android.graphics.drawable.Drawable;

public interface UpgradeContent {
    Drawable getImage();

    String getSummary();

    String getTitle();
}
