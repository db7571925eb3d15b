package com.uc.browser.launcher.widget;

import android.view.View;

/**
 * The target cell of a child whose move is still animating; finishAnimations applies it.
 */
final class MoveRecord {
    final CellGridLayout layout;
    final View view;
    final int cellX;
    final int cellY;

    MoveRecord(CellGridLayout layout, View view, int cellX, int cellY) {
        this.layout = layout;
        this.view = view;
        this.cellX = cellX;
        this.cellY = cellY;
    }
}
