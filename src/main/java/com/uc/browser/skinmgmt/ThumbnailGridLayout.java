/*
 * Lays children out in a grid of fixed cells, cellWidth by cellHeight. onMeasure works out the
 * column count from the available width, spreads the spare width into columnGap, sizes the height
 * to fit every row and measures each child exactly. onLayout then centres each child in the cell
 * given by its index, and it depends on columns and columnGap from a preceding measure pass.
 */
package com.uc.browser.skinmgmt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class ThumbnailGridLayout extends ViewGroup
{

    public ThumbnailGridLayout(Context context)
    {
        super(context);
        // Defaults are a 100 by 140 cell, at least 60 pixels between columns and 10 between rows;
        // columnGap is recomputed on each measure.
        cellWidth = 100;
        cellHeight = 140;
        horizontalSpacing = 60;
        columnGap = 10;
        verticalSpacing = 10;
    }

    @Override
    protected final void onLayout(boolean flag, int i, int j, int k, int l)
    {
        int l2 = getChildCount();
        int i1 = mPaddingLeft;
        int j1 = mPaddingTop;
        for(int i2 = 0; i2 < l2; i2++)
        {
            View view = getChildAt(i2);
            if(view.getVisibility() != View.GONE)
            {
                // Cells come from the child's index among all children, so a GONE child still
                // takes up its cell and leaves it empty.
                int row = i2 / columns;
                int j2 = columns;
                // Centres the child in its column. For column 2, a 100-wide cell, a gap of 100 and
                // an 80-wide child with no padding, the left edge is 2*200 + 10 = 410. A child
                // wider than its cell gets a negative offset and overhangs the cell.
                int childLeft = (i2 % j2 * (cellWidth + columnGap) + i1) + (cellWidth - view.getMeasuredWidth()) / 2;
                int k1 = childLeft + view.getMeasuredWidth();
                int childTop = (row * (cellHeight + verticalSpacing) + j1) + (cellHeight - view.getMeasuredHeight()) / 2;
                view.layout(childLeft, childTop, k1, view.getMeasuredHeight() + childTop);
            }
        }

    }

    @Override
    protected final void onMeasure(int i, int j)
    {
        int l = getChildCount();
        int i1 = getSuggestedMinimumWidth();
        getSuggestedMinimumHeight();
        int available = MeasureSpec.getSize(i) - mPaddingLeft - mPaddingRight;
        // Fits n cells plus n-1 minimum spacings: n*100 + (n-1)*60 must not exceed the width. With
        // 500 available, (60+500)/160 gives 3. At least one column is kept even when the width is
        // too narrow.
        columns = Math.max(1, (horizontalSpacing + available) / (cellWidth + horizontalSpacing));
        // With 7 children and 3 columns, this gives 3 rows.
        rows = (int)Math.ceil((float)l / (float)columns) + 0;
        // Spreads the leftover width over columns-1 gaps: (500-3*100)/2=100. A single column has
        // no gap.
        columnGap = columns > 1 ? (available - columns * cellWidth) / (columns - 1) : 0;
        // The height is the rows plus the gaps between them; 3 rows give 3*140 + 2*10 = 440,
        // before padding.
        int k = rows * cellHeight + 0 + verticalSpacing * (rows - 1);
        k = mPaddingTop + k + mPaddingBottom;
        // The width is the suggested minimum resolved against the parent spec, which under EXACTLY
        // is the spec size.
        setMeasuredDimension(resolveSize(i1, i), resolveSize(k, j));
        for(int k1 = 0; k1 < l; k1++)
        {
            View view = getChildAt(k1);
            if(view.getVisibility() != View.GONE)
            {
                LayoutParams layoutparams = view.getLayoutParams();
                int k2;
                int l2;
                // MATCH_PARENT and WRAP_CONTENT become exactly one cell. An explicit size is
                // applied exactly, even when it is larger than the cell.
                if(layoutparams.width == ViewGroup.LayoutParams.MATCH_PARENT || layoutparams.width == ViewGroup.LayoutParams.WRAP_CONTENT)
                    l2 = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
                else
                    l2 = MeasureSpec.makeMeasureSpec(layoutparams.width, MeasureSpec.EXACTLY);
                if(layoutparams.height == ViewGroup.LayoutParams.MATCH_PARENT || layoutparams.height == ViewGroup.LayoutParams.WRAP_CONTENT)
                    k2 = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);
                else
                    k2 = MeasureSpec.makeMeasureSpec(layoutparams.height, MeasureSpec.EXACTLY);
                measureChild(view, l2, k2);
            }
        }

    }

    private int columns;
    int cellWidth;
    int cellHeight;
    int horizontalSpacing;
    private int rows;
    private int columnGap;
    int verticalSpacing;
}
