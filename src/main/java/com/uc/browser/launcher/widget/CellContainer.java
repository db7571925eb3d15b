package com.uc.browser.launcher.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The view group that holds the cells of a {@link CellGridLayout}: each child sits at the pixel
 * position of its {@link CellLayoutParams} cell.
 */
public class CellContainer extends ViewGroup {

    int cellWidth;
    int cellHeight;
    int gapX;
    int gapY;

    public CellContainer(Context context) {
        super(context);
    }

    public final void setCellMetrics(int cellWidth, int cellHeight, int gapX, int gapY) {
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.gapX = Math.max(gapX, 0);
        this.gapY = Math.max(gapY, 0);
    }

    /** Fills lp's x, y, width and height from its cell and span. */
    public final void computeCellPosition(CellLayoutParams lp) {
        int hSpan = Math.max(lp.cellHSpan, 1);
        int vSpan = Math.max(lp.cellVSpan, 1);
        lp.width = hSpan * cellWidth + (hSpan - 1) * gapX - lp.leftMargin - lp.rightMargin;
        lp.height = vSpan * cellHeight + (vSpan - 1) * gapY - lp.topMargin - lp.bottomMargin;
        lp.x = lp.cellX * (cellWidth + gapX) + lp.leftMargin;
        lp.y = lp.cellY * (cellHeight + gapY) + lp.topMargin;
    }

    /** The child whose cell area covers cell (x, y), or null. */
    public final View getCellView(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof CellLayoutParams) {
                CellLayoutParams lp = (CellLayoutParams) child.getLayoutParams();
                if (x >= lp.cellX && x < lp.cellX + Math.max(lp.cellHSpan, 1) && y >= lp.cellY
                        && y < lp.cellY + Math.max(lp.cellVSpan, 1)) {
                    return child;
                }
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof CellLayoutParams) {
                CellLayoutParams lp = (CellLayoutParams) child.getLayoutParams();
                computeCellPosition(lp);
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(lp.width, 0), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(lp.height, 0), MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child.getLayoutParams() instanceof CellLayoutParams) {
                CellLayoutParams lp = (CellLayoutParams) child.getLayoutParams();
                child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(),
                        lp.y + child.getMeasuredHeight());
            }
        }
    }

    // Opened to the grid that holds this container.
    @Override
    protected void setChildrenDrawingCacheEnabled(boolean enabled) {
        super.setChildrenDrawingCacheEnabled(enabled);
    }

    @Override
    protected void setChildrenDrawnWithCacheEnabled(boolean enabled) {
        super.setChildrenDrawnWithCacheEnabled(enabled);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof CellLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new CellLayoutParams(p);
    }
}
