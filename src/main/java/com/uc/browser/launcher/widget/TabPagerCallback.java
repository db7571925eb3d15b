/*
 * The callback that the launcher tab pager reports page scrolls, tab removal and drag events to.
 * Seven default methods map the pager's slot names onto abstract methods, so an implementor
 * supplies onChildMoved, onDropView, acceptsDrop, onDragFinished, onCellEntered, onCellExited and
 * onItemRemoved, along with onTabRemoved and onScrollChanged.
 */
package com.uc.browser.launcher.widget;

import android.view.View;

public interface TabPagerCallback {
    void onTabRemoved(int index);

    void onScrollChanged(int oldPage, int newPage);

    // The pager calls the slots below; the drag callback answers them under its own names.

    default void onItemPlaced(View view, int index, int x, int y) {
        // The argument order changes here: the page index moves to the end.
        onChildMoved(view, x, y, index);
    }

    default void onItemSelected(CellGridLayout cell) {
        onCellEntered(cell);
    }

    default void onItemAdded(CellGridLayout cell) {
        onCellExited(cell);
    }

    default void onDragMoved(DragInfo dragInfo) {
        onDragFinished(dragInfo);
    }

    default boolean canAcceptDrop(View target) {
        return acceptsDrop(target);
    }

    default boolean canAcceptDragItem(View view, DragInfo dragInfo) {
        return onDropView(view, dragInfo);
    }

    default void onTabSelected(int index) {
        onItemRemoved(index);
    }

    void onChildMoved(View view, int x, int y, int index);

    boolean onDropView(View view, DragInfo info);

    boolean acceptsDrop(View view);

    void onDragFinished(DragInfo info);

    void onCellEntered(CellGridLayout layout);

    void onCellExited(CellGridLayout layout);

    void onItemRemoved(int index);
}
