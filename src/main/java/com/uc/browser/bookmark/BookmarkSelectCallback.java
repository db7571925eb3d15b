/*
 * Receives the clicks of the bookmark selection view: a tap on the position row, or a selection
 * item's icon id.
 */
package com.uc.browser.bookmark;

public interface BookmarkSelectCallback {
    void onPositionClicked();
    void onClick(int element);
}
