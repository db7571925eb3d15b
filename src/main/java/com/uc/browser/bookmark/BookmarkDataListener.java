/*
 * Adds reload, close and selection-change callbacks to the menu panel callback.
 */
package com.uc.browser.bookmark;

import com.uc.framework.MenuPanelCallback;

import java.util.Set;

public interface BookmarkDataListener extends MenuPanelCallback {
    void onReload();

    void onClose();

    void onSelectionChanged(Set set);
}
