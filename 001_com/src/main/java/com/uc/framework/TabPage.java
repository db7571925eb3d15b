package com.uc.framework;

import android.view.View;

import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;

/**
 * A page of a tabbed window: its title and view, the toolbar items it puts in the window's
 * toolbar (and their clicks), and the window's state changes (show, refresh, setState).
 */
public interface TabPage {
    String getTitle();

    View getView();

    void setMenuInfo(ToolbarItems items);

    void show();

    void refresh();

    void setState(byte state);

    void onItemClick(ToolbarItem item);

    void onItemLongClick(ToolbarItem item);
}
