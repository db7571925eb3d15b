package com.uc.widget;

/**
 * Told which item of a FreeMenuView was clicked.
 */
public interface MenuItemListener {
    void onMenuItemClick(MenuItem item);
}
