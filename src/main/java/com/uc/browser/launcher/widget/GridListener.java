package com.uc.browser.launcher.widget;

import android.view.View;

/**
 * Told of what happens to the items of a {@link CellGridLayout}.
 */
public interface GridListener {

    default void onItemPlaced(CellGridLayout layout, View v, int cellX, int cellY) {
    }

    default void onItemSelected(CellGridLayout layout) {
    }

    default void onTabRemoved(CellGridLayout layout) {
    }

    default void onChildMoved(CellGridLayout layout, View child, int cellX, int cellY) {
    }

    default void onGridUpdated(CellGridLayout layout) {
    }

    default void onGridChanged(CellGridLayout layout) {
    }

    default void onMovesFinished(CellGridLayout layout) {
    }
}
