package com.uc.widget.titlebar;

import com.uc.widget.toolbar.ToolbarItems;
import com.uc.widget.toolbar.ToolbarListener;

/**
 * Callbacks from BaseTitleBar; onSafeStateClicked receives the stored safeState.
 */
public interface TitleBarListener {
    void onBarAnimationEnd();

    void onBarCollapsed();

    void onBarExpanded();

    ToolbarListener getToolbar();

    /** The items of the toolbar shown under the bar in tablet landscape. */
    ToolbarItems getToolbarItems();

    void onSafeStateClicked(int safeState);
}
