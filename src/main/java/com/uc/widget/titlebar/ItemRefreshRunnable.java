/*
 * When run, refreshes the TitleBarItem captured at construction through the static
 * TitleBarItem.refreshItem.
 */
package com.uc.widget.titlebar;

final class ItemRefreshRunnable implements Runnable {
    final TitleBarItem item;

    ItemRefreshRunnable(TitleBarItem titleBarItem) {
        item = titleBarItem;
    }

    public final void run() {
        TitleBarItem.refreshItem(item);
    }
}
