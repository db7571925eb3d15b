package com.uc.browser.download;

import android.view.ViewGroup;

/** A cell of an AddonGridLayout: its row and column, and the place the grid computes for it. */
final class GridItemLayoutParams extends ViewGroup.MarginLayoutParams {
    final AddonGridLayout grid;
    int row;
    int column;
    int x;
    int y;

    GridItemLayoutParams(AddonGridLayout grid) {
        super(WRAP_CONTENT, WRAP_CONTENT);
        this.grid = grid;
    }
}
