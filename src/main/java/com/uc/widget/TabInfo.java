/*
 * Holds one tab's header view and content view, along with the TabWidget that owns them; the view
 * fields are public and can be replaced after construction.
 */
package com.uc.widget;

import android.view.View;

/**
 * TabWidget中的Tab项
 */
public final class TabInfo {

    /**
     * TabWidget(TabInfo的容器)
     */
    final TabWidget owner;
    /**
     * Tab的容器
     */
    public View tabView;
    /**
     * Tab附带
     */
    public View contentView;

    public TabInfo(TabWidget tabWidget, View tabView, View contentView) {
        this.owner = tabWidget;
        this.tabView = tabView;
        this.contentView = contentView;
    }
}
