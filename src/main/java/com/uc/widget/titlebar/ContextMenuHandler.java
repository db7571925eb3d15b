/*
 * Handles suggestion context-menu clicks for the controller. Item 40008 shows the footmark prompt
 * for the window's current entry, only while a window exists, and item 40009 shows the general
 * prompt. Menu show and hide events are ignored.
 */
package com.uc.widget.titlebar;

import com.uc.widget.contextmenu.ContextMenuItem;

/**
 * 联想项上下文菜单的点击处理：删除当前项，或显示提示
 */
final class ContextMenuHandler implements com.uc.widget.contextmenu.ContextMenuListener {
    final UrlBoxController titleBar;

    ContextMenuHandler(UrlBoxController host) {
        titleBar = host;
    }

    @Override
    public final void onContextMenuShow() {
    }

    @Override
    public final void onContextMenuHide() {
    }

    @Override
    public final void onContextMenuItemClick(ContextMenuItem item, Object object) {
        if (item.getItemId() == 40008) {
            if (titleBar.window != null) {
                titleBar.showFootmarkPromptFor(titleBar.window.currentInfo);
            }
        } else if (item.getItemId() == 40009) {
            titleBar.showFootmarkPrompt();
        }
    }
}
