package com.uc.browser.webwindow.multiwindow;

/**
 * Receives the Integer tag of the clicked menu item from WindowContextMenu.
 */
public interface ContextMenuListener {

    /**
     * Called when the menu item is selected.
     *
     * @param windowIndex tag of the selected menu item.
     */
    void onItemSelected(int windowIndex);
}
