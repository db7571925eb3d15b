package com.uc.browser.launcher.widget;

import android.view.View;

/**
 * Receives pager events. Page and tab indexes passed here are child positions within the pager.
 */
public interface TabPagerCallback {
    void onTabRemoved(int index);

    void onScrollChanged(int oldPage, int newPage);

    void onItemPlaced(View view, int index, int x, int y);

    void onItemSelected(CellGridLayout cell);

    void onItemAdded(CellGridLayout cell);

    void onDragMoved(DragInfo dragInfo);

    boolean canAcceptDrop(View target);

    boolean canAcceptDragItem(View view, DragInfo dragInfo);

    void onTabSelected(int index);
}
