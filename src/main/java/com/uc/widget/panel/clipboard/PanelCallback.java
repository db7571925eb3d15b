/*
 * Extends MainMenuCallback with callbacks that add, replace, update and clear panel items, plus
 * six int constants numbered 0 to 5.
 */
package com.uc.widget.panel.clipboard;

import com.uc.framework.MainMenuCallback;

public interface PanelCallback extends MainMenuCallback {

    /** The actions of the add-to-favourites panel's buttons. */
    int addBookmark = 0, removeBookmark = 1, addBookmarkManually = 2, addNavigation = 3, addDesktop = 4,
            enterBookmark = 5;

    void addItem(String s);

    void replaceItem(int i, String s);

    void onClearRequested();

    void updateItem(int i, String s);

    void onAddRequested();
}
