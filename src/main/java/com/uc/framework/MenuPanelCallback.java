package com.uc.framework;

import com.uc.widget.panel.menupanel.MenuItemListener;

/**
 * The menu panel callback interface is designed to communicate with a menu panel,
 * such as notifying a menu panel is shown.
 *
 * @see {@link MenuItemListener}
 */
public interface MenuPanelCallback extends WindowCallback, MenuItemListener {

    /**
     * Called when the menu panel becomes visible to the user.
     */
    default void onPanelShown() {
    }

    /** The window's back button was pressed: by default the window exits with its animation. */
    default void onBackRequested() {
        onWindowExitEvent(true);
    }
}
