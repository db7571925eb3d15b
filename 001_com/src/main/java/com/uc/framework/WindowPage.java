package com.uc.framework;

import android.view.View;

import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;

/** A window's page that builds its toolbar and follows the window's state and theme. */
public interface WindowPage {
    String getTitle();

    View getView();

    void onCreateToolbar(ToolbarItems items);

    void onShow();

    void onThemeChange();

    void onWindowStateChange(byte newState);

    void onToolbarItemClick(ToolbarItem item);

    void onToolbarItemLongClick(ToolbarItem item);
}
