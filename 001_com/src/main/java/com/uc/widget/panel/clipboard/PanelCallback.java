package com.uc.widget.panel.clipboard;

import com.uc.framework.MainMenuCallback;

/**
 * Callbacks from the clipboard panel's dialogs. updateItem receives the position given to
 * ClipboardEditOkListener.
 */
public interface PanelCallback extends MainMenuCallback {

    void addItem(String s);

    void replaceItem(int i, String s);

    void onClearRequested();

    void updateItem(int i, String s);

    void onAddRequested();
}
