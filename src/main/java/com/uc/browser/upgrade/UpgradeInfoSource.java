package com.uc.browser.upgrade;

import android.graphics.drawable.Drawable;

/**
 * What the style-1 upgrade dialog shows: title, header (summary), image, body (detail), footer,
 * the two button texts, and the style that picks its colours and whether the image shows.
 */
interface UpgradeInfoSource {
    String getTitle();

    String getConfirmText();

    String getCancelText();

    String getSummary();

    String getDetail();

    String getFooter();

    Drawable getImageDrawable();

    int getStyle();
}
