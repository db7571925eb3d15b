package com.uc.browser.launcher.widget;

/**
 * Told when the delete mark of a launcher widget is tapped.
 */
public interface OnDeleteClickListener {
    void onDeleteClick(BaseLauncherWidget view);
}
