package com.uc.widget;

import android.content.Context;
import android.content.res.Configuration;

/**
 * A grid with one size for portrait and one for landscape; orientation (1 portrait, 2 landscape,
 * as in Configuration) picks which one is laid out, and follows the screen when it turns. With
 * layoutFlag the row count follows the child count instead.
 */
public class GridPanel extends GridViewGroup {
    public int orientation;
    protected boolean layoutFlag = true;
    private int mPortraitRows;
    private int mPortraitColumns = 1;
    private int mLandscapeRows;
    private int mLandscapeColumns = 1;

    public GridPanel(Context context) {
        super(context);
        orientation = context.getResources().getConfiguration().orientation;
    }

    public final void setPortraitGrid(int rows, int columns) {
        mPortraitRows = rows;
        mPortraitColumns = columns;
        applyGrid();
    }

    public final void setLandscapeGrid(int rows, int columns) {
        mLandscapeRows = rows;
        mLandscapeColumns = columns;
        applyGrid();
    }

    private void applyGrid() {
        autoLayout = layoutFlag;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setGridSize(mLandscapeRows, mLandscapeColumns);
        } else {
            setGridSize(mPortraitRows, mPortraitColumns);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation;
        applyGrid();
    }
}
