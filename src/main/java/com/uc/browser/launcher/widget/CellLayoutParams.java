package com.uc.browser.launcher.widget;

import android.view.ViewGroup;

/**
 * Layout params of a child of a {@link CellGridLayout}: its cell, span and, once computed by
 * {@link CellContainer#computeCellPosition}, its pixel position.
 */
public class CellLayoutParams extends ViewGroup.MarginLayoutParams {

    public int cellX;
    public int cellY;
    public int cellHSpan = 1;
    public int cellVSpan = 1;
    /** Orientation the cell was given for; 0 takes the grid's current one. */
    public int orientation;
    /** A fixed item can't be moved or dropped on. */
    public boolean fixed;
    /** Set while x and y stand for the cell's own position. */
    public boolean positioned;
    /** Raised while x and y are recomputed for a new cell. */
    public boolean forceLayout;
    public boolean inRelayout;
    /** A locked cell is never a hover target. */
    public boolean locked;
    /** Set on params made for items added at run time. */
    public boolean dynamic;
    public int x;
    public int y;

    public CellLayoutParams() {
        super(MATCH_PARENT, MATCH_PARENT);
    }

    public CellLayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
        this();
        this.cellX = cellX;
        this.cellY = cellY;
        this.cellHSpan = cellHSpan;
        this.cellVSpan = cellVSpan;
    }

    public CellLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
        if (source instanceof CellLayoutParams) {
            CellLayoutParams lp = (CellLayoutParams) source;
            cellX = lp.cellX;
            cellY = lp.cellY;
            cellHSpan = lp.cellHSpan;
            cellVSpan = lp.cellVSpan;
            orientation = lp.orientation;
            fixed = lp.fixed;
            locked = lp.locked;
            dynamic = lp.dynamic;
            positioned = lp.positioned;
            x = lp.x;
            y = lp.y;
        }
    }
}
