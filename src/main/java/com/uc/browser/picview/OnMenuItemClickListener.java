/*
 * Callback that PicViewMenuPanel calls with the id of the clicked menu button.
 */
package com.uc.browser.picview;

public interface OnMenuItemClickListener {
    void onMenuItemClick(int item);
}
