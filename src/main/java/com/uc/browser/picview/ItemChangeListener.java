/*
 * Lets the model tell its owner that an item's bitmap has been set.
 */
package com.uc.browser.picview;

public interface ItemChangeListener {
    void itemLoadFinished(BitmapScaler bitmapScaler);
}
