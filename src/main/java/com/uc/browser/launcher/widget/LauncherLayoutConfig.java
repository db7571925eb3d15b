package com.uc.browser.launcher.widget;

/**
 * The layout metrics of the launcher's cell grids, as ViewHelper2.computeLauncherLayout works
 * them out for the screen: grid size, cell size and paddings in both orientations.
 */
public class LauncherLayoutConfig {
    public int portraitColumns;
    public int portraitRows;
    public int landscapeColumns;
    public int landscapeRows;
    public int cellWidth;
    public int cellHeight;
    /** Gaps between cells; -1 lets the grid share out the free room. */
    public int gapX = -1;
    public int gapY = -1;
    public int portraitPaddingLeft;
    public int portraitPaddingTop;
    public int portraitPaddingRight;
    public int portraitPaddingBottom;
    public int landscapePaddingLeft;
    public int landscapePaddingTop;
    public int landscapePaddingRight;
    public int landscapePaddingBottom;
}
