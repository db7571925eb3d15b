package com.uc.browser.launcher.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ViewHelper2;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Grid layout for UC launcher items (shortcuts and folders). Cells on a
 * {@link CellGridLayout} are identified by their coordinates, and the position
 * and span of each child are given by its {@link CellLayoutParams} in those
 * coordinates. Separate grids are kept for portrait and landscape orientation.
 *
 * @see CellLayoutParams
 */
public class CellGridLayout extends ViewGroup {
    /**
     * Shared by all instances.
     */
    private static final Rect tmpRect = new Rect();
    private static final Interpolator interpolator = new DecelerateInterpolator();

    private boolean debugEnabled = false;

    /**
     * The column count of this layout in portrait orientation
     */
    protected int portraitColumns = 3;
    /**
     * The row count of this layout in portrait orientation
     */
    protected int portraitRows = 4;
    /**
     * The column count of this layout in landscape orientation
     */
    private int landscapeColumns = 6;
    /**
     * The row count of this layout in landscape orientation
     */
    private int landscapeRows = 2;

    /**
     * The column count of this cell layout. In current orientation it may be
     * {@link #portraitColumns} or {@link #landscapeColumns}
     */
    public int columnCount;
    /**
     * The row count of this cell layout. In current orientation it may be
     * {@link #portraitRows} or {@link #landscapeRows}
     */
    public int rowCount;

    /**
     * Reused position array to get remapped cell or do other operations like
     * that
     */
    public final int[] lastEmptyCell = new int[2];
    private int[] cellBuffer = new int[2];

    /**
     * Current orientation of this cell layout: Either
     * {@link Configuration#ORIENTATION_PORTRAIT} or
     * {@link Configuration#ORIENTATION_LANDSCAPE}
     */
    int orientation = Configuration.ORIENTATION_UNDEFINED;
    /**
     * Occupation grid used in portrait orientation
     */
    private boolean[][] portraitOccupied;
    /**
     * Occupation grid used in landscape orientation
     */
    private boolean[][] landscapeOccupied;

    /**
     * The current form of {@link #portraitOccupied} or
     * {@link #landscapeOccupied}
     */
    public boolean[][] occupied;

    /**
     * Reused layout params to compute the bounds of a cell.
     */
    private CellLayoutParams hitParams;
    /**
     * Task that later on relayout child views
     */
    private Runnable relayoutTask = new RelayoutTask(this);

    private int landscapePadLeft;
    private int landscapePadTop;
    private int landscapePadRight;
    private int landscapePadBottom;
    private int portraitPadLeft;
    private int portraitPadTop;
    private int portraitPadRight;
    private int portraitPadBottom;
    /**
     * Left padding of the content inside this cell layout
     */
    public int contentLeft;
    /**
     * Top padding of the content inside this cell layout
     */
    public int contentTop;
    private int contentRight;
    int contentBottom;

    /**
     * Reused rectangle to store a child region
     */
    private Rect hitRect = new Rect();
    /**
     * Reused rectangle to figure out intersection area between passed-in
     * rectangle and child regions
     */
    private Rect intersectRect = new Rect();

    /**
     * The width of one cell (item) in this grid space
     */
    public int cellWidth = 100;
    private int baseCellWidth = 100;
    /**
     * The height of one cell (item) in this grid space
     */
    public int cellHeight = 100;
    private int baseCellHeight = 100;
    /**
     * The fixed width gap between two neighbor items in this grid space
     */
    private int fixedGapX = -1;
    /**
     * Negative until the first measure when no fixed gap is set.
     */
    public int gapX = -1;
    /**
     * The fixed height gap between two neighbor items in this grid space
     */
    private int fixedGapY = -1;
    public int gapY = -1;

    /**
     * Upper bound for a computed gap.
     */
    private int maxGap = 1024;

    /**
     * True while {@link #requestLayout()} calls are ignored
     */
    public boolean layoutSuspended;

    /**
     * Animation buffer for this cell layout
     */
    private ArrayList animations;
    private ArrayList activeAnimations;
    private ArrayList moveRecords;

    GridListener listener;

    protected CellContainer container;

    /**
     * Create a {@link CellGridLayout} for the provided context.
     *
     * @param context The context that was used to create this view
     */
    public CellGridLayout(Context context) {
        // Orientation must be known, and both grids must exist, before applyOrientation picks and
        // clears one.
        super(context);
        updateOrientation();
        allocPortraitGrid();
        allocLandscapeGrid();
        applyOrientation();
        setAlwaysDrawnWithCacheEnabled(false);
        container = new CellContainer(context);
        container.setCellMetrics(cellWidth, cellHeight, gapX, gapY);
        addView(container);
    }

    /**
     * Items count in this layout
     *
     * @return current child item count
     */
    public final int getItemCount() {
        return container.getChildCount();
    }

    /**
     * Get i-th item in this layout
     *
     * @param index from where to get item
     * @return expected item
     */
    public final View getItemAt(final int index) {
        // Out-of-range indexes give null.
        if (index >= 0 && index < container.getChildCount()) {
            return container.getChildAt(index);
        } else {
            return null;
        }
    }

    /**
     * Set landscape screen dimension in items count. Item dimensions depend on
     * container size but it doesn't change with orientation changing of the
     * screen. Dimensions changes only if you invoked this method again.
     *
     * @param x The count of items by x-dimension
     * @param y The count of items by y-dimension
     */
    public final void setLandscapeSize(final int x, final int y) {
        landscapeColumns = x;
        landscapeRows = y;
        allocLandscapeGrid();
        applyOrientation();
    }

    /**
     * Set portrait screen dimension in items count. Item dimensions depend on
     * container size but it doesn't change with orientation changing of the
     * screen. Dimensions changes only if you invoked this method again.
     *
     * @param x The count of items by x-dimension
     * @param y The count of items by y-dimension
     */
    public final void setPortraitSize(final int x, final int y) {
        portraitColumns = x;
        portraitRows = y;
        allocPortraitGrid();
        applyOrientation();
    }

    /**
     * The grids are indexed [column][row]. Reallocating leaves every cell vacant until items are
     * marked again.
     */
    private void allocLandscapeGrid() {
        landscapeOccupied = (boolean[][]) Array.newInstance(boolean.class, landscapeColumns,
                landscapeRows);
    }

    private void allocPortraitGrid() {
        portraitOccupied = (boolean[][]) Array.newInstance(boolean.class, portraitColumns,
                portraitRows);
    }

    /**
     * Set dimensions of item container in pixels. This invocation will also
     * reset absolute width and height gap between items
     *
     * @param cellw width of one item container
     * @param cellh height of one item container
     * @param w width gap between items, negative to compute it on measure
     * @param h height gap between items, negative to compute it on measure
     */
    public final void setCellMetrics(final int cellw, final int cellh, final int w, final int h) {
        cellWidth = cellw;
        baseCellWidth = cellw;
        cellHeight = cellh;
        baseCellHeight = cellh;
        fixedGapX = w;
        gapX = w;
        fixedGapY = h;
        gapY = h;
        if (container != null) {
            container.setCellMetrics(cellWidth, cellHeight, gapX, gapY);
        }
    }

    /**
     * Query current orientation, record in internal fields if orientation
     * changed
     *
     * @return true if orientation changed from previous query
     */
    private boolean updateOrientation() {
        final int ori = ViewHelper2.getOrientation();
        boolean changed = ori != orientation;
        orientation = ori;
        return changed;
    }

    /**
     * Should be called just after {@link #updateOrientation()} called
     */
    private void applyOrientation() {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            columnCount = portraitColumns;
            rowCount = portraitRows;
            occupied = portraitOccupied;
        } else {
            columnCount = landscapeColumns;
            rowCount = landscapeRows;
            occupied = landscapeOccupied;
        }
        clearOccupied();
    }

    @Override
    public void cancelLongPress() {
        super.cancelLongPress();
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).cancelLongPress();
        }
    }

    /**
     * Register one view to this {@link CellGridLayout}.
     *
     * @param v expected view to add to this layout in specific position
     * @param lp the specific position to place {@link View}
     * @return true if this view be placed successfully, false otherwise
     */
    public final boolean placeView(final View v, final CellLayoutParams lp, final boolean markOccupied) {
        return placeView(v, lp, markOccupied, false);
    }

    /**
     * Register one view to this {@link CellGridLayout}.
     *
     * @param v expected view to add to this layout in specific position
     * @param lp the specific position to place {@link View}
     * @param checkValidity refuse to place the view on an occupied cell
     * @return true if this view be placed successfully, false otherwise
     */
    public final boolean placeView(final View v, final CellLayoutParams lp, final boolean markOccupied,
            final boolean checkValidity) {
        // Negative spans stand for the whole grid. Orientation 0 takes the current one, and a
        // different orientation is remapped before the bounds check. Only the top-left cell is
        // tested against the grid when checkValidity is set.
        if (v == null || lp == null) {
            return false;
        }
        final CellLayoutParams cellLP = lp;
        if (cellLP.cellHSpan < 0) {
            cellLP.cellHSpan = columnCount;
        }
        if (cellLP.cellVSpan < 0) {
            cellLP.cellVSpan = rowCount;
        }
        if (cellLP.orientation == 0) {
            cellLP.orientation = orientation;
        } else if (cellLP.orientation != orientation) {
            remapCell(cellLP, orientation);
        }
        if (cellLP.cellX < 0 || cellLP.cellY < 0 || cellLP.cellX > columnCount - 1
                || cellLP.cellY > rowCount - 1) {
            return false;
        }
        if (checkValidity && isOccupied(cellLP.cellX, cellLP.cellY)) {
            return false;
        }
        v.setId(0);
        // ViewGroup.addView throws if the view still has a parent, so it is detached first.
        ViewParent parent = v.getParent(); // view may be child of the other container
        if (parent != null && (parent instanceof ViewGroup)) {
            ((ViewGroup) parent).removeView(v);
        }
        // New items go to index 0, so the newest item comes first in child order.
        container.addView(v, 0, cellLP);
        // Marking comes after adding because markOccupied only acts on views whose parent is the
        // container.
        if (markOccupied) {
            markOccupied(v);
        }
        return true;
    }

    @Override
    public void removeAllViews() {
        clearOccupied();
        container.removeAllViews();
    }

    @Override
    public void removeAllViewsInLayout() {
        if (container.getChildCount() > 0) {
            clearOccupied();
            container.removeAllViewsInLayout();
        }
    }

    /**
     * Unlike removeView, this leaves the occupation flags as they are.
     */
    public final void detachView(View v) {
        container.removeView(v);
    }

    @Override
    public void removeView(View v) {
        // The flags are cleared before removal because markVacated ignores views that are no
        // longer in the container.
        markVacated(v);
        container.removeView(v);
    }

    public final void detachChildView(View v) {
        container.removeView(v);
    }

    @Override
    public void removeViewAt(int index) {
        markVacated(container.getChildAt(index));
        container.removeViewAt(index);
    }

    @Override
    public void removeViewInLayout(View view) {
        markVacated(view);
        container.removeViewInLayout(view);
    }

    @Override
    public void removeViews(int start, int count) {
        for (int i = start; i < start + count; i++) {
            markVacated(container.getChildAt(i));
        }
        container.removeViews(start, count);
    }

    @Override
    public void removeViewsInLayout(int start, int count) {
        for (int i = start; i < start + count; i++) {
            markVacated(container.getChildAt(i));
        }
        container.removeViewsInLayout(start, count);
    }

    /**
     * 覆盖这一方法不要让用户触摸拦截
     *
     * @see android.view.ViewGroup#onInterceptTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Set padding in landscape orientation
     *
     * @param left from the left of this {@link CellGridLayout} to the left
     *            boundary of content
     * @param top from the top of this {@link CellGridLayout} to the top
     *            boundary of content
     * @param right from the right of this {@link CellGridLayout} to the right
     *            boundary of content
     * @param bottom from the bottom of this {@link CellGridLayout} to the bottom
     *            boundary of content
     */
    public final void setLandscapePadding(int left, int top, int right, int bottom) {
        landscapePadLeft = left;
        landscapePadTop = top;
        landscapePadRight = right;
        landscapePadBottom = bottom;
        applyPadding();
    }

    /**
     * Set padding in portrait orientation
     *
     * @param left from the left of this {@link CellGridLayout} to the left
     *            boundary of content
     * @param top from the top of this {@link CellGridLayout} to the top
     *            boundary of content
     * @param right from the right of this {@link CellGridLayout} to the right
     *            boundary of content
     * @param bottom from the bottom of this {@link CellGridLayout} to the bottom
     *            boundary of content
     */
    public final void setPortraitPadding(int left, int top, int right, int bottom) {
        portraitPadLeft = left;
        portraitPadTop = top;
        portraitPadRight = right;
        portraitPadBottom = bottom;
        applyPadding();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Order matters here. Padding for the new orientation goes first because the sizes below
        // subtract it. applyOrientation then switches to the other grid and clears it, each child
        // is remapped to the new column count, and only then are the flags marked again.
        if (updateOrientation()) {
            applyPadding();
            applyOrientation();
            int childCount = container.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = container.getChildAt(i);
                if (child != null) {
                    ViewGroup.LayoutParams lp = child.getLayoutParams();
                    if (lp instanceof CellLayoutParams) {
                        remapCell((CellLayoutParams) lp, orientation);
                    }
                }
            }
            relayoutChildren();
        }

        final int countX = columnCount - 1;
        final int countY = rowCount - 1;

        int childWidthSize = widthSpecSize - contentLeft - contentRight;
        int childHeightSize = heightSpecSize - contentTop - contentBottom;
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            cellWidth = baseCellWidth;
            // Cells shrink evenly only when the base size overflows the content width. Example:
            // base 100, 3 columns and 270 px give 100 - 30 / 3 = 90. Under AT_MOST the current
            // width is kept.
            if (baseCellWidth * columnCount > childWidthSize) {
                cellWidth = baseCellWidth - (baseCellWidth * columnCount - childWidthSize) / columnCount;
            }
        } else if (widthSpecMode == MeasureSpec.UNSPECIFIED) {
            cellWidth = baseCellWidth;
        }
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            cellHeight = baseCellHeight;
            if (baseCellHeight * rowCount > childHeightSize) {
                cellHeight = baseCellHeight - (baseCellHeight * rowCount - childHeightSize) / rowCount;
            }
        } else if (heightSpecMode == MeasureSpec.UNSPECIFIED) {
            cellHeight = baseCellHeight;
        }
        // Negative fixed gaps mean the leftover space is spread between the columns, capped at
        // maxGap. Example: 330 px, 3 cells of 100 gives (330 - 300) / 2 = 15. A single column gets
        // gap 0, which also avoids a division by zero.
        if (fixedGapX < 0) {
            gapX = Math.min(maxGap, (countX > 0 ? (childWidthSize - columnCount * cellWidth) / (countX)
                    : 0));
        } else {
            gapX = fixedGapX;
        }
        if (fixedGapY < 0) {
            gapY = Math.min(maxGap, (countY > 0 ? (childHeightSize - rowCount * cellHeight) / (countY)
                    : 0));
        } else {
            gapY = fixedGapY;
        }

        /* Find out own size */
        int childCount;
        final int padLeft = contentLeft;
        final int padRight = contentRight;
        final int padTop = contentTop;
        final int padBottom = contentBottom;

        container.setCellMetrics(cellWidth, cellHeight, gapX, gapY);

        if (widthSpecMode == MeasureSpec.AT_MOST) {
            widthSpecSize = padLeft + padRight + columnCount * cellWidth + (columnCount - 1) * gapX;
        } else if (widthSpecMode == MeasureSpec.UNSPECIFIED) {
            childCount = container.getChildCount();
            if (childCount > columnCount) {
                childCount = columnCount;
            }
            // UNSPECIFIED width fits the item count, capped at one full row, using the base cell
            // size.
            widthSpecSize = padLeft + padRight + baseCellWidth * childCount
                    + (childCount - 1) * gapX;
        }
        if (heightSpecMode == MeasureSpec.AT_MOST) {
            heightSpecSize = padTop + padBottom + rowCount * cellHeight + (rowCount - 1) * gapY;
        } else if (heightSpecMode == MeasureSpec.UNSPECIFIED) {
            childCount = container.getChildCount();
            // Rows needed, rounded up: 7 items in 3 columns give 3 rows.
            int count = (childCount + columnCount - 1) / columnCount;
            heightSpecSize = padTop + padBottom + baseCellHeight * count + (count - 1) * gapY;
        }

        childWidthSize = widthSpecSize - padLeft - padRight;
        childHeightSize = heightSpecSize - padTop - padBottom;
        // The container always gets an exact content-size spec.
        final int widthSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        final int heightSpec = MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY);
        container.measure(widthSpec, heightSpec);

        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    protected boolean isViewIgnored(View v) {
        return false;
    }

    private void applyPadding() {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            applyPaddingValues(portraitPadLeft, portraitPadTop, portraitPadRight, portraitPadBottom);
        } else {
            applyPaddingValues(landscapePadLeft, landscapePadTop, landscapePadRight,
                    landscapePadBottom);
        }
    }

    protected void relayoutChildren() {
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            markOccupied(child);
        }
    }

    /**
     * Cells are converted through their row-major index, so order is kept while the column count
     * changes. Spans are not remapped. If the conversion fails, lp is left unchanged. This
     * overwrites lastEmptyCell.
     */
    private void remapCell(CellLayoutParams lp, int newOrientation) {
        if (lp != null) {
            if (newOrientation != lp.orientation) {
                int index = cellToIndex(lp.orientation, lp.cellX, lp.cellY);
                if (index != -1) {
                    if (convertCell(newOrientation, index, lastEmptyCell)) {
                        lp.cellX = lastEmptyCell[0];
                        lp.cellY = lastEmptyCell[1];
                        lp.orientation = newOrientation;
                    }
                }
            }
        }
    }

    private boolean convertCell(int orientation, int index, int[] result) {
        return convertCellIndex(orientation, index, result, portraitColumns, landscapeColumns);
    }

    /**
     * result[0] is the column and result[1] the row. Example: index 7 with 3 portrait columns
     * gives column 1, row 2. For any other orientation the result is (0,0) and false is returned.
     */
    private static boolean convertCellIndex(int orientation, int index, int[] result,
                                     int portraitColumnsCount, int landscapeColumnsCount) {
        int x = 0;
        int y = 0;
        boolean ok = false;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            x = index / portraitColumnsCount;
            y = index % portraitColumnsCount;
            ok = true;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            x = index / landscapeColumnsCount;
            y = index % landscapeColumnsCount;
            ok = true;
        }

        result[0] = y;
        result[1] = x;

        return ok;
    }

    /**
     * from is a landscape cell that is fromSpan... rather, fromSpan is the portrait column count
     * and toSpan the landscape column count. Example: landscape cell (4,1) with 6 columns is index
     * 10, which with 3 portrait columns is cell (1,3).
     */
    public static boolean remapCellStatic(int[] from, int[] to, int fromSpan,
            int toSpan) {
        final int index = computeIndex(Configuration.ORIENTATION_LANDSCAPE,
                from[0], from[1], fromSpan, toSpan);
        if (index != -1) {
            return convertCellIndex(Configuration.ORIENTATION_PORTRAIT,
                    index, to, fromSpan, toSpan);
        } else {
            return false;
        }
    }

    private int cellToIndex(int orientation, int x, int y) {
        return computeIndex(orientation, x, y, portraitColumns, landscapeColumns);
    }

    /**
     * Row-major index: row times column count plus column. -1 for any orientation other than
     * portrait or landscape.
     */
    private static int computeIndex(int orientation, int x, int y, int fromSpan, int toSpan) {
        int index = -1;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            index = y * fromSpan + x;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            index = y * toSpan + x;
        }
        return index;
    }

    private void applyPaddingValues(int left, int top, int right, int bottom) {
        contentLeft = left;
        contentTop = top;
        contentRight = right;
        contentBottom = bottom;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();

        final int padLeft = contentLeft;
        final int padTop = contentTop;
        final int padRight = contentRight;
        final int padBottom = contentBottom;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (isViewIgnored(child)) {
                continue;
            }
            // Every direct child, normally the container, fills the content area.
            // findChildOverlapping relies on this offset.
            child.layout(padLeft, padTop, right - left - padRight, bottom - top - padBottom);
        }

        // Only the latest layout leaves a pending relayout, run 500 ms later.
        removeCallbacks(relayoutTask);
        postDelayed(relayoutTask, 500);
    }

    @Override
    public void requestLayout() {
        // While suspended, layout requests are dropped, not queued.
        if (!layoutSuspended) {
            super.requestLayout();
        }
    }

    @Override
    protected void setChildrenDrawingCacheEnabled(boolean enabled) {
        container.setChildrenDrawingCacheEnabled(enabled);
    }

    @Override
    protected void setChildrenDrawnWithCacheEnabled(boolean enabled) {
        container.setChildrenDrawnWithCacheEnabled(enabled);
    }

    /**
     * Returning true tells the framework this view handled alpha itself, so it applies none.
     */
    @Override
    protected boolean onSetAlpha(int alpha) {
        return true;
    }

    /**
     * Get view at (x, y) in this layout
     *
     * @param x coordinate
     * @param y coordinate
     * @return expected view
     */
    public final View getCellView(int x, int y) {
        return container.getCellView(x, y);
    }

    /**
     * Get view at (x, y) in this layout
     *
     * @param x coordinate
     * @param y coordinate
     * @return expected view
     */
    public final View peekCellView(int x, int y) {
        return container.getCellView(x, y);
    }

    /**
     * Whether specified view is child of this cell layout?
     */
    public final boolean isChildOfContainer(View view) {
        return view != null && view.getParent() == container;
    }

    /**
     * First fit in row-major order for a spanX by spanY block. When the block hits an occupied
     * cell, x jumps just past it. A span larger than the grid finds nothing.
     */
    final boolean findVacantCell(int[] vacant, int spanX, int spanY) {
        boolean found = false;

        markVacated(null);

        final int xCount = columnCount - (spanX - 1);
        final int yCount = rowCount - (spanY - 1);

        for (int y = 0; y < yCount && !found; y++) {
            int x = 0;
            untilx: while (x < xCount) {
                for (int i = 0; i < spanX; i++) {
                    for (int j = 0; j < spanY; j++) {
                        if (occupied[x + i][y + j]) {
                            // skip past the occupied cell
                            x = x + i + 1;
                            continue untilx;
                        }
                    }
                }

                if (vacant != null) {
                    vacant[0] = x;
                    vacant[1] = y;
                }
                found = true;
                break;
            }
        }

        markOccupied(null);

        return found;
    }

    /**
     * Get location (left, top, right, bottom in pixels) of a 1x1 {@link View}
     * at the specific position, relative to this {@link CellGridLayout}.
     *
     * @param cellX position x
     * @param cellY position y
     * @param rect to contain the result
     */
    public final void getCellBounds(int cellX, int cellY, Rect rect) {
        if (hitParams == null) {
            hitParams = new CellLayoutParams();
        }
        final CellLayoutParams lp = hitParams;
        lp.cellX = cellX;
        lp.cellY = cellY;
        lp.cellHSpan = 1;
        lp.cellVSpan = 1;
        container.computeCellPosition(lp);
        if (rect != null) {
            rect.set(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height);
            rect.offset(container.getLeft(), container.getTop());
        }
    }

    private void clearOccupied() {
        for (int y = 0; y < columnCount; y++) {
            for (int x = 0; x < rowCount; x++) {
                occupied[y][x] = false;
            }
        }
    }

    /**
     * Mark the area of this view in the occupation array as occupied
     *
     * @param v view for which area be set
     */
    public final void markOccupied(View v) {
        if ((v != null) && (v.getParent() == container)) {
            CellLayoutParams lp = (CellLayoutParams) v.getLayoutParams();
            setOccupied(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, true);
        }
    }

    /**
     * Mark the area of this view in the occupation array as empty
     *
     * @param v view for which area be cleared
     */
    public final void markVacated(View v) {
        if ((v != null) && (v.getParent() == container)) {
            CellLayoutParams lp = (CellLayoutParams) v.getLayoutParams();
            setOccupied(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, false);
        }
    }

    /**
     * from and to are the top-left column and row, count and fc the spans. Cells beyond
     * columnCount or rowCount are skipped.
     */
    public final void setOccupied(int from, int to, int count, int fc, boolean value) {
        for (int i = from; i < from + count; i++) {
            for (int j = to; j < to + fc; j++) {
                if (i < columnCount && j < rowCount) {
                    occupied[i][j] = value;
                }
            }
        }
    }

    /**
     * Out-of-range cells and a missing grid count as vacant. An exception is reported and also
     * counts as vacant.
     */
    private boolean isOccupied(int from, int count) {
        try {
            if ((occupied != null) && (from >= 0) && (count >= 0)) {
                if ((from < columnCount) && (count < rowCount)) {
                    return occupied[from][count];
                }
            }
        } catch (Exception ex) {
            ErrorReporter.report();
        }
        return false;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof CellLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new CellLayoutParams(p);
    }

    /**
     * Given a point, return the child that falls within its boundaries.
     *
     * @return The child that was under the point
     */
    public final View getChildAtPoint(int x, int y) {
        // The point is turned into container coordinates. The first match in child order wins,
        // which on overlap is the most recently placed item. GONE items are skipped.
        final int count = container.getChildCount();
        final int childLeft = x - container.getLeft();
        final int childTop = y - container.getTop();
        for (int i = 0; i < count; i++) {
            final View child = container.getChildAt(i);
            if (child == null)
                continue;
            if (!(child.getVisibility() == View.GONE)) {
                final Rect frame = hitRect;
                frame.left = child.getLeft();
                frame.top = child.getTop();
                frame.right = child.getRight();
                frame.bottom = child.getBottom();
                if (frame.contains(childLeft, childTop)) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * Given a rectangle that is placed an arbitrary position, return the child referenced by
     * larger area of this cell layout.
     */
    public final View findChildOverlapping(Rect newPosition, View excludeView) {
        final int count = container.getChildCount();
        final Rect hitRect = this.hitRect;
        final Rect intersectRect = this.intersectRect;
        int covered = 0;
        View result = null;
        for (int i = 0; i < count; i++) {
            final View child = container.getChildAt(i);
            if (child == null)
                continue;
            if (!(child == excludeView)) {
                hitRect.left = child.getLeft();
                hitRect.right = child.getRight();
                hitRect.top = child.getTop();
                hitRect.bottom = child.getBottom();
                hitRect.offset(contentLeft, contentTop);
                intersectRect.set(newPosition);
                if (intersectRect.intersect(hitRect)) {
                    int checked = intersectRect.width() * intersectRect.height();
                    if (checked > covered) {
                        result = child;
                        covered = checked;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Whether from is after to?
     */
    private static boolean isAfterCell(int[] from, int[] to) {
        return (from[1] > to[1]) || (from[1] == to[1] && from[0] > to[0]);
    }

    public final boolean hasPendingAnimations() {
        return animations != null && animations.size() != 0;
    }

    /**
     * Apply the final cell positions of pending moves and finish the
     * animations.
     */
    public final void finishAnimations() {
        if (moveRecords != null) {
            for (int i = 0; i < moveRecords.size(); i++) {
                final MoveRecord record = (MoveRecord) moveRecords.get(i);
                View child = record.view;
                CellLayoutParams lp = (CellLayoutParams) child.getLayoutParams();
                if (lp != null) {
                    lp.positioned = true;
                    lp.cellX = record.cellX;
                    lp.cellY = record.cellY;
                    container.computeCellPosition(lp);
                    child.setAnimation(null);
                    child.layout(lp.x, lp.y, lp.x + child.getWidth(), lp.y
                            + child.getHeight());
                    child.invalidate();
                    postMoveChild(child, lp.cellX, lp.cellY);
                }
            }
            moveRecords.clear();
        }
        if (listener != null) {
            listener.onMovesFinished(this);
        }
        if (animations != null) {
            animations.clear();
        }
    }

    /**
     * Move a 1x1 child to (newX, newY) with animation.
     *
     * @return true if successful
     */
    private boolean moveChild(final View child, final int newX, final int newY, boolean animate, int delay,
            Rect hint) {
        final CellContainer parent = container;
        if (parent.indexOfChild(child) == -1) {
            return false;
        }

        final CellLayoutParams lp = (CellLayoutParams) child.getLayoutParams();
        final int left = lp.x;
        final int top = lp.y;
        final int oldX = lp.cellX;
        final int oldY = lp.cellY;

        if (oldX < 0 || oldX >= columnCount || oldY < 0 || oldY >= rowCount || newX < 0
                || newX >= columnCount || newY < 0 || newY >= rowCount)
            return false;

        occupied[oldX][oldY] = false;
        occupied[newX][newY] = true;

        // positioned is set only for the duration of computeCellPosition, so that lp.x and lp.y
        // are computed for the new cell.
        lp.positioned = true;
        lp.cellX = newX;
        lp.cellY = newY;

        // start to take effect immediately.
        parent.computeCellPosition(lp);
        lp.positioned = false;

        // Moves wholly outside the visible rect in both their old and new position are not
        // animated.
        if ((!hint.intersects(left, top, left + child.getWidth(), top + child.getHeight()))
                && (!hint.intersects(lp.x, lp.y, lp.x + child.getWidth(), lp.y
                        + child.getHeight()))) {
            animate = false;
        }

        if (animate) {
            final int endX = lp.x;
            final int endY = lp.y;

            // While animating, lp keeps the old pixel and cell values so the view stays put until
            // the animation listener or finishAnimations applies the move. The MoveRecord holds
            // the target for finishAnimations.
            lp.x = left;
            lp.y = top;
            lp.cellX = oldX;
            lp.cellY = oldY;

            final int fromX = 0;
            final int toX = endX - left;
            final int fromY = 0;
            final int toY = endY - top;

            // Type 0 is Animation.ABSOLUTE: a pixel offset from 0 to the distance between the old
            // and new cell.
            TranslateAnimation anim = new TranslateAnimation(0, fromX, 0,
                    toX, 0, fromY, 0, toY);
            anim.setDuration(200);
            anim.setInterpolator(interpolator);
            anim.setStartTime(Animation.START_ON_FIRST_FRAME);
            getAnimations().add(anim);
            getActiveAnimations().add(anim);

            MoveRecord record = new MoveRecord(this, child, newX, newY);
            getMoveRecords().add(record);
            anim.setAnimationListener(new MoveAnimationListener(this, lp, newX, newY, parent, child, anim, record));

            Runnable r = new DelayedMoveTask(this, child, anim);
            postDelayed(r, delay);
        } else {
            child.layout(lp.x, lp.y, lp.x + child.getWidth(), lp.y + child.getHeight());
            lp.positioned = true;
            if (listener != null) {
                listener.onChildMoved(this, child, newX, newY);
            }
        }

        return true;
    }

    private void postMoveChild(final View child, final int newX, final int newY) {
        post(new PostMoveTask(this, child, newX, newY));
    }

    /**
     * from must be the free cell. Each item from the cell after it up to to, or from the cell
     * before it down to to, moves into the current free cell, and its old cell becomes the free
     * one. Cells whose move fails leave from unchanged. The int delay takes the float step
     * truncated: 0, 40, 76, 108, 137 ms.
     */
    public final void shiftCells(int[] from, int[] to) {
        int delay = 0;
        float delayInc = 40;
        final double delayDec = 0.9;
        int startX;
        int endX;

        if (isAfterCell(to, from)) {
            int startY;
            // A free cell in the last column means the forward walk starts on the next row.
            if (from[0] >= columnCount - 1) {
                startY = from[1] + 1;
            } else {
                startY = from[1];
            }
            getLocalVisibleRect(tmpRect);
            for (int y = startY; y <= to[1]; y++) {
                startX = 0;
                endX = columnCount - 1;
                if (y == from[1]) {
                    final int left = from[0] + 1;
                    startX = left;
                }
                if (y == to[1]) {
                    endX = to[0];
                }
                for (int x = startX; x <= endX; x++) {
                    View view = getCellView(x, y);
                    boolean success = moveChild(view, from[0], from[1], true, delay, tmpRect);
                    if (success) {
                        from[0] = x;
                        from[1] = y;
                        delay += delayInc;
                        delayInc *= delayDec;
                    }
                }
            }
        } else {
            int startY;
            // A free cell in column 0 means the backward walk starts at the end of the previous
            // row.
            if (from[0] == 0) {
                startY = from[1] - 1;
            } else {
                startY = from[1];
            }
            getLocalVisibleRect(tmpRect);
            for (int y = startY; y >= to[1]; y--) {
                startX = columnCount - 1;
                endX = 0;
                if (y == from[1]) {
                    final int right = from[0] - 1;
                    startX = right;
                }
                if (y > to[1]) {
                    endX = 0;
                } else {
                    endX = to[0];
                }
                for (int x = startX; x >= endX; x--) {
                    View view = getCellView(x, y);
                    boolean success = moveChild(view, from[0], from[1], true, delay, tmpRect);
                    if (success) {
                        from[0] = x;
                        from[1] = y;
                        delay += delayInc;
                        delayInc *= delayDec;
                    }
                }
            }
        }
    }

    /**
     * Fill specified cell position with passed-in view's location.
     *
     * @param view source to fill data
     * @param cell destination to be filled
     * @return if specified view is a child of this layout, the destination will
     *         have a changed data
     */
    public final boolean getViewCell(View view, int[] cell) {
        final int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View current = container.getChildAt(i);
            if (current != view) {
                continue;
            }
            CellLayoutParams lp = (CellLayoutParams) current.getLayoutParams();
            cell[0] = lp.cellX;
            cell[1] = lp.cellY;
            return true;
        }
        return false;
    }

    /**
     * Compute the pixel position of a cell in the container
     *
     * @param lp {@link CellLayoutParams} to fill laying-out metrics
     */
    public final void layoutChild(CellLayoutParams lp) {
        container.computeCellPosition(lp);
    }

    /**
     * If this layout is full, no room to add any item now
     */
    public final boolean isFull() {
        final int viewCapacity = Math.min(portraitColumns * portraitRows, landscapeColumns
                * landscapeRows);
        return viewCapacity == container.getChildCount();
    }

    public final boolean isEmpty() {
        return container.getChildCount() == 0;
    }

    /**
     * Returns true on the first unoccupied cell, scanning row by row, that also lies within the
     * capacity both orientations share; out then holds its column and row. A rejected candidate
     * may still be left in out when false is returned. haveVacantCell is never set, so every other
     * outcome is false.
     */
    public final boolean findGapCell(int[] out) {
        boolean haveVacantCell = false;
        if (occupied != null && occupied[0] != null) {
            boolean vacant = false;
            for (int i = 0; i < occupied[0].length; i++) {
                for (int j = 0; j < occupied.length; j++) {
                    // Before any cell has been passed, only (0,0) may be taken; from then on only
                    // occupied cells are skipped.
                    if ((!vacant && (j != 0 || i != 0)) || occupied[j][i]) {
                        vacant = true;
                        continue;
                    }
                    out[0] = j;
                    out[1] = i;

                    boolean marked = false;

                    /*
                     * Portrait and landscape grids may hold a different number
                     * of cells; a cell whose position lies beyond the capacity
                     * of the smaller grid is not taken as a gap.
                     */

                    int MAX = portraitColumns * portraitRows;
                    int MIN = landscapeColumns * landscapeRows;
                    int TEMP = Math.abs(MAX - MIN);
                    if (TEMP != 0) {
                        int begin = Math.min(MAX, MIN) + 1;
                        int end = begin + TEMP - 1;
                        int x = out[0];
                        int y = out[1];
                        int positionRight = x + 1;
                        int positionBottom = y + 1;
                        // This loop runs once per cell: both coordinates step past their one-wide
                        // bounds after the first check. It only tests whether the cell's 1-based
                        // row-major position falls among the cells that exist in the larger grid
                        // but not in the smaller one. Example: portrait 3x4 = 12 and landscape 6x3
                        // = 18 give begin 13 and end 18, so a cell at position 14 is rejected.
                        while (x < positionRight && y < positionBottom) {
                            int targetPosition = columnCount
                                    * y
                                    + x
                                    + 1;
                            if (targetPosition >= begin && targetPosition <= end) {
                                marked = true;
                                break;
                            } else {
                                x++;
                                y++;
                            }
                        }
                    }

                    if (!marked) {
                        return true;
                    }
                }
            }
        }
        return haveVacantCell;
    }

    /**
     * Scans row by row and stops at the first vacant cell that follows an occupied one, giving the
     * occupied cell just before it. If the scan reaches an occupied bottom-right cell, that cell
     * is returned. Returns false only when no cell is occupied.
     */
    public final boolean findLastOccupied(final int[] cell) {
        if (occupied != null && occupied[0] != null) {
            int lastX = 0;
            int lastY = 0;
            boolean occupiedCell = false;
            for (int i = 0; i < occupied[0].length; i++) {
                for (int j = 0; j < occupied.length; j++) {
                    if (j == occupied.length - 1 && i == occupied[j].length - 1 && occupied[j][i]) {
                        cell[0] = j;
                        cell[1] = i;
                        return true;
                    }
                    if (occupiedCell && !occupied[j][i]) {
                        cell[0] = lastX;
                        cell[1] = lastY;
                        return true;
                    }
                    if (occupied[j][i]) {
                        occupiedCell = true;
                        lastX = j;
                        lastY = i;
                    }
                }
            }
        }

        return false;
    }

    /**
     * target is the cell being vacated. Each item after it, up to the cell findLastOccupied
     * reports, moves back one cell in row-major order, and the freed cell follows along. record
     * decides whether the moves are animated. Delays start at 80 ms and grow by 60 ms, scaled by
     * 0.9 each step, so they run 80, 140, 194. This overwrites lastEmptyCell.
     */
    public final void compactCells(final int[] target, final boolean record) {
        if (!findLastOccupied(lastEmptyCell)) {
            return;
        }
        int delay = 80;
        float delayInc = 60;
        final double delayDec = 0.9;
        int startX;
        int endX;
        final int[] cell = {target[0], target[1]};
        // Items are shifted only when the last occupied cell comes after the target. Otherwise the
        // target can only be that last cell, and it is just cleared.
        if (isAfterCell(lastEmptyCell, cell)) {
            int startY;
            // When the target is in the last column, the first item to move begins the next row.
            if (cell[0] >= columnCount - 1) {
                startY = cell[1] + 1;
            } else {
                startY = cell[1];
            }
            getLocalVisibleRect(tmpRect);
            for (int y = startY; y <= lastEmptyCell[1]; y++) {
                startX = 0;
                endX = columnCount - 1;
                if (y == cell[1]) {
                    final int left = cell[0] + 1;
                    startX = left;
                }
                if (y < lastEmptyCell[1]) {
                    endX = columnCount - 1;
                } else {
                    endX = lastEmptyCell[0];
                }
                for (int x = startX; x <= endX; x++) {
                    View view = getCellView(x, y);
                    boolean success = moveChild(view, cell[0], cell[1], record, delay, tmpRect);
                    if (success) {
                        cell[0] = x;
                        cell[1] = y;
                        delay += delayInc;
                        delayInc *= delayDec;
                    }
                }
            }
            if (debugEnabled) {
                for (int i = 0; i < occupied[0].length; i++) {
                    StringBuilder ss = new StringBuilder();
                    ss.append("After removeCellAndReorder()").append(" :");
                    for (int j = 0; j < occupied.length; j++) {
                        ss.append(occupied[j][i]).append(",");
                    }
                }
            }
        } else {
            if (lastEmptyCell[0] == cell[0] && lastEmptyCell[1] == cell[1]) {
                setOccupied(lastEmptyCell[0], lastEmptyCell[1], 1, 1, false);
            }
        }
    }

    public final void removeViewAnimated(View child, final boolean shouldCompact,
            final boolean reOrder) {
        if (child == null) {
            return;
        }
        View view = child;
        int[] cell = new int[2];
        if (!getViewCell(child, cell)) {
            return;
        }
        // Suspends layout requests only while the moves are set up; the animations run after it is
        // lifted.
        layoutSuspended = true;
        compactCells(cell, shouldCompact);

        if (reOrder) {
            MoveEndAction action = new MoveEndAction(this, child);
            final View finalTarget = view;
            if (view != null) {
                // Shrinks to nothing around the item's centre over 230 ms before
                // RemoveAnimationListener runs the end action.
                final ScaleAnimation scaleAnim = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F,
                        Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                scaleAnim.setDuration(230);
                scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleAnim.setStartTime(Animation.START_ON_FIRST_FRAME);
                scaleAnim.setAnimationListener(new RemoveAnimationListener(this, action));
                finalTarget.startAnimation(scaleAnim);
                getAnimations().add(scaleAnim);
            }
        } else {
            detachView(view);
        }

        layoutSuspended = false;
    }

    /**
     * Map a landscape cell to the matching portrait cell.
     */
    public final boolean convertIndexToCell(int cellX, int cellY, int[] cellXY) {
        final int index = cellToIndex(Configuration.ORIENTATION_LANDSCAPE, cellX, cellY);
        if (index != -1) {
            return convertCell(Configuration.ORIENTATION_PORTRAIT, index, cellXY);
        } else {
            return false;
        }
    }

    /**
     * Whether target is after original one?
     */
    public static boolean isCellAfterSafe(int[] target, int[] original) {
        return original != null ? (target[1] > original[1])
                || (target[1] == original[1] && target[0] > original[0]) : false;
    }

    final ArrayList getMoveRecords() {
        if (moveRecords == null) {
            moveRecords = new ArrayList();
        }
        return moveRecords;
    }

    final ArrayList getActiveAnimations() {
        if (activeAnimations == null) {
            activeAnimations = new ArrayList();
        }
        return activeAnimations;
    }

    final ArrayList getAnimations() {
        if (animations == null) {
            animations = new ArrayList();
        }
        return animations;
    }

    /**
     * Whether this layout holds more items than it can show in both
     * orientations
     */
    public final boolean isOverCapacity() {
        final int startColumns = portraitColumns * portraitRows;
        final int endColumns = landscapeColumns * landscapeRows;
        final int viewCapacity = Math.min(startColumns, endColumns);
        return container.getChildCount() > viewCapacity;
    }
}
