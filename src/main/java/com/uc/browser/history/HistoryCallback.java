/*
 * Actions that the history tab sends back to its host, added on top of the window and menu-item
 * callbacks.
 */
package com.uc.browser.history;

import com.uc.framework.WindowCallback;
import com.uc.widget.panel.menupanel.MenuItemListener;

public interface HistoryCallback extends WindowCallback, MenuItemListener {
    void onEditStart();

    void onItemClick(HistoryItemView historyItemView);

    void onSearch();

    void onToolbarAction();
}
