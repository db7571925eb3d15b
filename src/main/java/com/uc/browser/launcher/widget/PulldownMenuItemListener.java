package com.uc.browser.launcher.widget;

/**
 * Receives a pulldown menu item through onItemClick.
 */
public interface PulldownMenuItemListener {
    void onItemClick(PulldownMenuItem item);
}
