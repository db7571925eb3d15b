/*
 * Supplies a tool grid with its item count, the item at a position, and the click action for a
 * position.
 */
package com.uc.browser.toolbox;

public interface ToolBoxDataSource {
    int getCount();

    ToolBoxItemInfo getItem(int i);

    void performItemClick(int i);
}
