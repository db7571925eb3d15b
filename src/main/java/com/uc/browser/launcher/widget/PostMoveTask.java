package com.uc.browser.launcher.widget;

import android.view.View;

/**
 * Tells the grid's listener of a move that finishAnimations applied.
 */
final class PostMoveTask implements Runnable {
    final CellGridLayout layout;
    final View child;
    final int cellX;
    final int cellY;

    PostMoveTask(CellGridLayout layout, View child, int cellX, int cellY) {
        this.layout = layout;
        this.child = child;
        this.cellX = cellX;
        this.cellY = cellY;
    }

    @Override
    public void run() {
        if (layout.listener != null) {
            layout.listener.onChildMoved(layout, child, cellX, cellY);
        }
    }
}
