/*
 * Callback through which site tiles report a tap or long press, passing the tile's URL.
 */
package com.uc.browser.homepage.navigation;

interface NaviActionListener {
    void onItemClick(String url);

    void onItemLongClick(String url);
}
