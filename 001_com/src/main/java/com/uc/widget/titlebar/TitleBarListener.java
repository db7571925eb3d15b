package com.uc.widget.titlebar;

import com.uc.widget.toolbar.ToolbarListener;

/**
 * Callbacks from BaseTitleBar; onSafeStateClicked receives the stored safeState.
 */
public interface TitleBarListener {
    void onBarAnimationEnd();

    void onBarCollapsed();

    void onBarExpanded();

    ToolbarListener getToolbar();

    void onSafeStateClicked(int safeState);
}
