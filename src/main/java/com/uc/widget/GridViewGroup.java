package com.uc.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out row by row in a grid of equal cells inside the padding. With autoLayout
 * the row count follows the child count; otherwise the rows and columns stay as setGridSize gave
 * them and children past the last cell are not shown.
 */
public class GridViewGroup extends ViewGroup {
    protected final Context mContext;
    protected boolean autoLayout = true;
    private int mRows = 1;
    private int mColumns = 1;
    private int mCellWidth;
    private int mCellHeight;

    public GridViewGroup(Context context) {
        super(context);
        mContext = context;
    }

    public final void setGridSize(int rows, int columns) {
        mRows = Math.max(0, rows);
        mColumns = Math.max(1, columns);
        requestLayout();
    }

    /** Splits the current inner size into rows by columns cells. */
    public final void updateCellSize(int rows, int columns) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        mCellWidth = columns > 0 ? Math.max(0, width) / columns : 0;
        mCellHeight = rows > 0 ? Math.max(0, height) / rows : 0;
    }

    private int rows() {
        return autoLayout ? (getChildCount() + mColumns - 1) / mColumns : mRows;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int rows = rows();
        int cellWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight()) / mColumns;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int cellHeight = 0;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && rows > 0) {
            cellHeight = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom()) / rows;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, cellHeight > 0 ? MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            cellHeight = Math.max(cellHeight, child.getMeasuredHeight());
        }
        int height = rows * cellHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int rows = rows();
        updateCellSize(rows, mColumns);
        int cells = rows * mColumns;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i >= cells) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = getPaddingLeft() + (i % mColumns) * mCellWidth;
            int top = getPaddingTop() + (i / mColumns) * mCellHeight;
            child.layout(left, top, left + mCellWidth, top + mCellHeight);
        }
    }
}
