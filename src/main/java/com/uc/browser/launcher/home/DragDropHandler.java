/*
 * Reacts to an item being dragged and dropped on the launcher grids. On each move, onDragOver
 * decides whether the item should jump to the nearest empty cell, hover onto the child under it,
 * or make neighbouring cells shift. onDrop animates the item into place. Hover and shift reactions
 * are deferred through two DelayedRunners (150 ms and 140 ms) whose ViewBinder tasks are bound to
 * the grid, the target view and the drag info. hoverView, dragView and the reused scratch rects
 * and arrays carry state between calls; placeDraggedItem moves cells and is package-visible.
 */
package com.uc.browser.launcher.home;

import android.graphics.Rect;
import android.view.View;

import com.uc.browser.launcher.widget.BaseLauncherWidget;
import com.uc.browser.launcher.widget.CellGridLayout;
import com.uc.browser.launcher.widget.CellLayoutParams;
import com.uc.browser.launcher.widget.DragInfo;
import com.uc.browser.launcher.widget.WidgetActionHandler;
import com.uc.browser.launcher.widget2.DragSource;
import com.uc.util.assistant.DelayedRunner;
import com.uc.util.hosts.ViewHelper2;

/**
 * item的交换处理器：1、在拖拽过程中触发交换；2、在拖拽结束时触发交换
 * 
 */
public final class DragDropHandler implements WidgetActionHandler {

    /**
     * The scratch rects and arrays are allocated once and reused on every drag move. Both binders
     * are given this handler.
     */
    public DragDropHandler(LauncherCallbacks launcherCallbacks) {
        viewRect = new Rect();
        intersectRect = new Rect();
        dropRect = new Rect();
        tempCellPos = new int[2];
        tempOffset = new int[2];
        tempLocation = new int[2];
        dropCell = new int[2];
        savedCell = new int[2];
        shiftInAnimation = new PageSwitchListener(this);
        shiftOutAnimation = new ViewSelectListener(this);
        shiftAnimator = new DelayedRunner();
        delayedAnimator = new DelayedRunner();
        callbacks = launcherCallbacks;
    }

    /**
     * Drops the view references only; unlike cancel, it stops no runner and restores no highlight
     * or scale.
     */
    @Override
    public final void reset() {
        dragView = null;
        hoverView = null;
    }

    /**
     * Stops the pending shift. resetDragState then stops the hover task, restores the highlight
     * and scale, and clears dragView.
     */
    @Override
    public final void cancel() {
        shiftAnimator.cancel();
        resetDragState(true);
        hoverView = null;
        dragView = null;
    }

    /**
     * 是否可以处理，目前均可处理
     */
    @Override
    public final boolean canHandleItem(DragInfo dragInfo) {
        return true;
    }

    @Override
    public final void onDragOver(DragInfo dragInfo) {
        // Ignores incomplete drag info, and a zero-size drag rect below, because the area ratios
        // would divide by zero.
        if (dragInfo == null || dragInfo.cellSpec == null || dragInfo.itemView == null)
            return;
        // 加锁，只要有交换并没结束就不处理以下拖拽
        CellGridLayout cellGridLayout = callbacks.getCurrentGrid();
        if (cellGridLayout == null || cellGridLayout.hasPendingAnimations())
            return;
        Rect rect = dragInfo.dragRect;
        if (rect.width() == 0 || rect.height() == 0)
            return;
        // 查找刚刚被盖住的view
        View overlapChild = cellGridLayout.findChildOverlapping(rect, dragInfo.itemView);
        // 没有被盖住的view时，在同一布局内查找距离最近的空位
        if (overlapChild == null && cellGridLayout == dragInfo.sourceLayout) {
            // The drag rect's centre is used as the reference point in grid coordinates.
            int localCenterX = rect.centerX();
            int localCenterY = rect.centerY();
            int spanX = dragInfo.cellSpec.spanX;
            int spanY = dragInfo.cellSpec.spanY;
            cellGridLayout.markVacated(null); // 标记拖拽起始位置为可用
            // Moves the reference back to the centre of the span's top-left cell, so that cell
            // centres are compared. For example, with spanX 2, cellWidth 100 and gapX 10, it moves
            // left by 55.
            int centerX = (int)((float)localCenterX - (float)(spanX - 1) * (float)
                    (cellGridLayout.cellWidth + cellGridLayout.gapX) / 2F);
            int centerY = (int)((float)localCenterY - (float)(spanY - 1) * (float)
                    (cellGridLayout.cellHeight + cellGridLayout.gapY) / 2F);
            int[] emptyCellPos = new int[2];
            // Double.MAX_VALUE is a sentinel meaning that no free origin has been found yet.
            double d = 1.7976931348623157E+308D;
            int columnCount = cellGridLayout.columnCount;
            int rowCount = cellGridLayout.rowCount;
            boolean occupied[][] = cellGridLayout.occupied;
            // Only origins where the whole span fits inside the grid are tried.
            for (int y = 0; y < rowCount - (spanY - 1); y++) {
                for (int x = 0; x < columnCount - (spanX - 1); x++) {
                    boolean flag = true;
                    for (int spanXIndex = 0; spanXIndex < spanX; spanXIndex++) {
                        for (int spanYIndex = 0; spanYIndex < spanY; spanYIndex++) {
                            if (occupied[x + spanXIndex][y + spanYIndex]) {
                                flag = false;
                                break;
                            }
                        }

                        if (flag)
                            continue;
                        // After a hit at column offset spanXIndex, x jumps to that column; the
                        // loop's x++ then resumes one column past the occupied cell.
                        x += spanXIndex;
                        break;
                    }

                    if (!flag)
                        continue;
                    // lastEmptyCell is reused as scratch space for the pixel centre of each
                    // candidate cell.
                    int emptyTempCellPos[] = cellGridLayout.lastEmptyCell;
                    emptyTempCellPos[0] = cellGridLayout.contentLeft +
                            (cellGridLayout.cellWidth + cellGridLayout.gapX) * x +
                            cellGridLayout.cellWidth / 2;
                    emptyTempCellPos[1] = cellGridLayout.contentTop +
                            (cellGridLayout.cellHeight + cellGridLayout.gapY) * y +
                            cellGridLayout.cellHeight / 2;
                    double d1 = Math.sqrt(
                            Math.pow(emptyTempCellPos[0] - centerX, 2D) + Math.pow(emptyTempCellPos[1] - centerY, 2D));
                    // Ties go to the later cell in row-major order because of the <= comparison.
                    if (d1 <= d) {
                        emptyCellPos[0] = x;
                        emptyCellPos[1] = y;
                        d = d1;
                    }
                }

            }

            cellGridLayout.markOccupied(null); // 标记拖拽起始位置为不可用
            // With no free origin, -1,-1 goes on to the lookups below.
            if (d == 1.7976931348623157E+308D) {
                emptyCellPos[0] = -1;
                emptyCellPos[1] = -1;
            }
            if (cellGridLayout.getCellView(emptyCellPos[0], emptyCellPos[1]) != null)
                return;// 空位上已有view则不处理
            cellGridLayout.getCellBounds(emptyCellPos[0], emptyCellPos[1], dropRect); // 将空cell的位置定义在rect中
            // intersect shrinks dropRect to the overlap, which the area ratio then uses.
            if (!dropRect.intersect(rect))
                return;
            // For example, a 100x100 item overlapping 50x50 gives 2500/10000 = 0.25, so the drag
            // is ignored.
            if ((float)(dropRect.width() * dropRect.height()) / (float)
                    (dragInfo.itemView.getWidth() * dragInfo.itemView.getHeight()) <= 0.3F)// 重叠面积需超过item面积的30%
                return;
            // tempCellPos receives the last occupied cell, whose view becomes the target, so the
            // item is moved to that position.
            if (!cellGridLayout.findLastOccupied(tempCellPos))
                return;
            if (!CellGridLayout.isCellAfterSafe(emptyCellPos, tempCellPos)) {
                return;
            } else {
                View peekedCellView;
                peekedCellView = cellGridLayout.peekCellView(tempCellPos[0], tempCellPos[1]);
                if (null != peekedCellView)
                    placeDraggedItem(cellGridLayout, peekedCellView, dragInfo);
                return;
            }
        }
        // A drag from another grid with nothing underneath causes no change.
        if (overlapChild == null)
            return;
        // Children whose layout params are fixed never react to a drag.
        if ((overlapChild.getLayoutParams() instanceof CellLayoutParams)
                && ((CellLayoutParams)overlapChild.getLayoutParams()).fixed)
            return;

        // A new child under the drag cancels the pending shift and resets state without animation
        // (false).
        if (overlapChild != hoverView) {
            shiftAnimator.cancel();
            resetDragState(false);
        }
        hoverView = overlapChild;
        // The target area starts as the child's bounds in grid coordinates.
        viewRect.left = overlapChild.getLeft();
        viewRect.top = overlapChild.getTop();
        viewRect.right = overlapChild.getRight();
        viewRect.bottom = overlapChild.getBottom();

        if (overlapChild instanceof com.uc.browser.launcher.widget.BaseLauncherWidget) {
            BaseLauncherWidget launcherWidget = (BaseLauncherWidget)overlapChild;
            // For drag sources that supply icon bounds, the area becomes the icon, offset into
            // grid coordinates, so overlap is measured against the icon only.
            if ((launcherWidget instanceof DragSource) &&
                    ((DragSource)launcherWidget).getIconBounds(viewRect) &&
                    ViewHelper2.getOffsetWithinParent(cellGridLayout, overlapChild, tempOffset)) {

                viewRect.offset(tempOffset[0], tempOffset[1]);
            }

        }

        intersectRect.set(viewRect);
        if (!intersectRect.intersect(rect)) {
            return;
        }
        int intersectW = intersectRect.width();
        int intersectH = intersectRect.height();
        if (intersectW == 0 || intersectH == 0) {
            return;
        }
        // The overlap ratio is measured against the target's area, not the dragged item's.
        float intersectPercent = (float)(intersectW * intersectH) / (float)(viewRect.width() * viewRect.height());
        // This is negative when the drag centre lies right of the target's centre.
        float centerOffsetX = viewRect.exactCenterX() - rect.exactCenterX();
        // 水平方向上的覆盖比例
        float coverPercentX = (float)Math.abs(viewRect.right <= rect.right
                ? viewRect.right - rect.left : rect.right - viewRect.left) / viewRect.width();
        // handleLeftRightFlag false means the drag hovers onto the target; true means neighbours
        // may shift. For example, with the target spanning 0..100 and the drag spanning 20..120,
        // coverPercentX is |100 - 20| / 100 = 0.8.
        boolean handleLeftRightFlag;
        // Near-full cover (over 90% horizontally and over 76% of the area) always counts as
        // hovering.
        if (coverPercentX > 0.9F && intersectPercent > 0.76F) {
            handleLeftRightFlag = false;
        } else if (centerOffsetX < 0.0F) {
            // Cells are ordered row-major as x + y * columnCount; for example, with 4 columns,
            // cell (1,2) is 9. When dragging right of the target, a shift is possible if the
            // target comes after the smaller of the item's index and the gap's index.
            View itemView = dragInfo.itemView;
            boolean mayShift;
            if (cellGridLayout == null || overlapChild == null || itemView == null) {
                mayShift = false;
            } else {
                tempLocation[0] = tempLocation[1] = 0;
                if (cellGridLayout.getViewCell(overlapChild, tempLocation)) {
                    int gapCell[] = new int[2];
                    boolean gapFound = cellGridLayout.findGapCell(gapCell);
                    CellLayoutParams layoutParams = (CellLayoutParams)itemView.getLayoutParams();
                    int anchorOrder;
                    if (gapFound) {
                        int gapOrder = gapCell[0] + gapCell[1] * cellGridLayout.columnCount;
                        anchorOrder = layoutParams.cellX + layoutParams.cellY * cellGridLayout.columnCount;
                        if (anchorOrder >= gapOrder)
                            anchorOrder = gapOrder;
                    } else {
                        anchorOrder = layoutParams.cellX + layoutParams.cellY * cellGridLayout.columnCount;
                    }
                    int currPos = tempLocation[0] + tempLocation[1] * cellGridLayout.columnCount;
                    mayShift = currPos > anchorOrder;
                } else {
                    mayShift = false;
                }
            }
            // When no shift is possible, hovering is chosen once both coverage ratios exceed 0.37.
            if (!mayShift)
                handleLeftRightFlag = !(coverPercentX > 0.37F && intersectPercent > 0.37F);
            else
                handleLeftRightFlag = true;
        } else {
            // The mirror case for dragging left: a shift is possible if the target comes before
            // the larger of the item's index and the gap's index.
            View itemView = dragInfo.itemView;
            boolean mayShift;
            if (cellGridLayout == null || overlapChild == null || itemView == null) {
                mayShift = false;
            } else {
                tempLocation[0] = tempLocation[1] = 0;
                if (cellGridLayout.getViewCell(overlapChild, tempLocation)) {
                    int gapCell[] = new int[2];
                    boolean gapFound = cellGridLayout.findGapCell(gapCell);
                    CellLayoutParams layoutParams = (CellLayoutParams)itemView.getLayoutParams();
                    int anchorOrder;
                    if (gapFound) {
                        int gapOrder = gapCell[0] + gapCell[1] * cellGridLayout.columnCount;
                        anchorOrder = layoutParams.cellX + layoutParams.cellY * cellGridLayout.columnCount;
                        if (anchorOrder <= gapOrder)
                            anchorOrder = gapOrder;
                    } else {
                        anchorOrder = layoutParams.cellX + layoutParams.cellY * cellGridLayout.columnCount;
                    }
                    int currPos = tempLocation[0] + tempLocation[1] * cellGridLayout.columnCount;
                    mayShift = currPos < anchorOrder;
                } else {
                    mayShift = false;
                }
            }
            if (!mayShift && coverPercentX > 0.37F && intersectPercent > 0.37F)
                handleLeftRightFlag = false;
            else
                handleLeftRightFlag = true;
        }

        // On the hover path, the pending shift is cancelled and the hover task is scheduled after
        // 150 ms, unless one is already running or the target is already dragView.
        if (callbacks.canAcceptDrop(dragInfo.itemView) && !handleLeftRightFlag) {
            shiftAnimator.cancel();
            if (!delayedAnimator.running && overlapChild != dragView) {
                shiftOutAnimation.bind(cellGridLayout, overlapChild, dragInfo);
                delayedAnimator.task = shiftOutAnimation;
                delayedAnimator.start(150L);
            }
        } else if (!hasHoverTarget()) {
            // With no hover target, an overlap above 37% starts a shift; otherwise any pending
            // shift is cancelled.
            if (intersectPercent > 0.37F) {
                resetDragState(true);
                animateShift(cellGridLayout, overlapChild, dragInfo);
            } else {
                shiftAnimator.cancel();
                resetDragState(true);
            }
        } else if (hasHoverTarget()) {
            // With a hover target, an overlap of 60% or less drops the hover, and a shift starts
            // only if the drag centre is left of the target's (centerOffsetX > 0).
            if (intersectPercent <= 0.6F) {
                resetDragState(true);
                if (centerOffsetX > 0.0F)
                    animateShift(cellGridLayout, overlapChild, dragInfo);
            } else {
                shiftAnimator.cancel();
            }
        }
    }

    /**
     * The allowed drag area is the pager's bounds, as reported by the callbacks.
     */
    @Override
    public final void onDragBounds(Rect rect) {
        callbacks.getPagerBounds(rect);
    }

    @Override
    public final void onDrop(DragInfo dragInfo) {
        if (dragInfo == null)
            return;
        CellGridLayout cellGridLayout = callbacks.getCurrentGrid();
        if (cellGridLayout == null || dragInfo.itemView == null || dragInfo.itemView.getLayoutParams() == null)
            return;

        // If a hover target exists and the callbacks accept the item onto it, the drop ends there
        // with no animation.
        if (dragView != null && callbacks.canAcceptDragItem(dragView, dragInfo))
            return;
        int i;
        int j;
        // Within the same grid, the item animates to its own bounds in the launcher view.
        if (cellGridLayout == dragInfo.sourceLayout) {
            Rect tempRect = new Rect();
            dragInfo.launcherView.getViewBounds(dragInfo.itemView, tempRect);
            i = tempRect.left;
            j = tempRect.top;
        } else {
            // Across grids, the item slides in from the left edge (x = -width) when the current
            // page's index is higher than the source page's, and from the right edge (x = grid
            // width) otherwise, at the drag rect's top.
            int mScreen1 = callbacks.indexOfGrid(cellGridLayout);
            int mScreen2 = callbacks.indexOfGrid(dragInfo.sourceLayout);
            j = dragInfo.dragRect.top;
            if (mScreen1 > mScreen2)
                i = -dragInfo.itemView.getWidth();
            else
                i = cellGridLayout.getWidth();
        }
        // ShowCellTask is wrapped in RunCellTask, which is passed to animateTo; prepareDrop and
        // finishDrag are called before the animation starts.
        ShowCellTask showCellTask = new ShowCellTask(this, dragInfo);
        RunCellTask runCellTask = new RunCellTask(this, dragInfo, showCellTask);
        dragInfo.prepareDrop();
        dragInfo.finishDrag();
        dragInfo.animateTo(i, j, runCellTask);
    }

    /**
     * True while a hover target is set; resetDragState is what clears it.
     */
    private boolean hasHoverTarget() {
        return dragView != null;
    }

    /**
     * Moves the dragged item into peekedView's cell. Within one grid, the cells from the item's
     * cell to the target are shifted and the span is marked occupied. Across grids, this happens
     * only when the target grid is not full: a gap is claimed there, cells shift from the gap to
     * the target, and the source grid compacts around the item's old cell.
     */
    final void placeDraggedItem(CellGridLayout cellGridLayout, View peekedView, DragInfo dragInfo) {
        // Refuses while the grid has pending animations, and when the target is the dragged item
        // itself.
        if (cellGridLayout == null || peekedView == null || dragInfo == null || dragInfo.itemView == null
                || peekedView == dragInfo.itemView || cellGridLayout.hasPendingAnimations())
            return;

        CellGridLayout sourceLayout = dragInfo.sourceLayout;
        View itemView = dragInfo.itemView;
        if (sourceLayout == cellGridLayout) {
            if (!cellGridLayout.getViewCell(peekedView, dropCell))
                return;
            if (!cellGridLayout.getViewCell(itemView, savedCell))
                return;
            cellGridLayout.shiftCells(savedCell, dropCell);
            // Marks every cell covered by the item's span.
            CellLayoutParams layoutParams = (CellLayoutParams)itemView.getLayoutParams();
            cellGridLayout.setOccupied(dropCell[0], dropCell[1], layoutParams != null ? layoutParams.cellHSpan : 1,
                    layoutParams != null ? layoutParams.cellVSpan : 1, true);
            if (layoutParams != null) {
                layoutParams.cellX = dropCell[0];
                layoutParams.cellY = dropCell[1];
                // inRelayout is set only for the duration of layoutChild, and the previous value
                // is restored afterwards.
                boolean inRelayout = layoutParams.inRelayout;
                layoutParams.inRelayout = true;
                cellGridLayout.layoutChild(layoutParams);
                layoutParams.inRelayout = inRelayout;
                int x = layoutParams.x;
                int y = layoutParams.y;
                // The item is laid out at once at the computed x,y while keeping its current size.
                itemView.layout(x, y, x + itemView.getWidth(), y + itemView.getHeight());
                callbacks.onItemAdded(cellGridLayout);
                callbacks.onItemPlaced(cellGridLayout, itemView, dropCell[0], dropCell[1]);
            }
            callbacks.hideDropHighlight(false);
        } else if (!cellGridLayout.isFull() && cellGridLayout.getViewCell(peekedView, dropCell)) {
            // savedCell first holds the gap in the target grid, and is then reused for the item's
            // old cell in the source grid.
            cellGridLayout.findGapCell(savedCell);
            CellLayoutParams layoutParams = (CellLayoutParams)itemView.getLayoutParams();
            if (layoutParams == null)
                return;
            cellGridLayout.setOccupied(
                    savedCell[0], savedCell[1], layoutParams.cellHSpan, layoutParams.cellVSpan, true);
            cellGridLayout.shiftCells(savedCell, dropCell);
            savedCell[0] = layoutParams.cellX;
            savedCell[1] = layoutParams.cellY;
            sourceLayout.compactCells(savedCell, false);
            sourceLayout.detachChildView(itemView);
            // Later moves and onDrop treat the target grid as the item's source from now on.
            dragInfo.sourceLayout = cellGridLayout;
            layoutParams.cellX = dropCell[0];
            layoutParams.cellY = dropCell[1];
            boolean inRelayout = layoutParams.inRelayout;
            layoutParams.inRelayout = true;
            cellGridLayout.layoutChild(layoutParams);
            layoutParams.inRelayout = inRelayout;
            cellGridLayout.placeView(itemView, layoutParams, true);
            int x = layoutParams.x;
            int y = layoutParams.y;
            itemView.layout(x, y, x + itemView.getWidth(), y + itemView.getHeight());
            callbacks.onItemAdded(cellGridLayout);
            callbacks.onItemPlaced(cellGridLayout, itemView, dropCell[0], dropCell[1]);
        }
    }

    /**
     * Schedules the shift once. Calls made while it is pending are ignored, so the 140 ms delay is
     * not restarted.
     */
    private void animateShift(CellGridLayout cellGridLayout, View dropView, DragInfo dragInfo) {
        if (!shiftAnimator.running) {
            shiftInAnimation.bind(cellGridLayout, dropView, dragInfo);
            shiftAnimator.task = shiftInAnimation;
            shiftAnimator.start(140L);
        }
    }

    /**
     * Stops the hover task but not shiftAnimator, which callers cancel themselves. The highlight
     * is hidden without animation while the callbacks are animating, and as the flag says
     * otherwise. dragView's scale is animated back to 1.
     */
    private void resetDragState(boolean flag) {
        delayedAnimator.cancel();
        if (dragView != null && callbacks.isHighlighting())
            if (callbacks.isAnimating())
                callbacks.hideDropHighlight(false);
            else
                callbacks.hideDropHighlight(flag);
        if ((dragView instanceof BaseLauncherWidget)) {
            BaseLauncherWidget launcherWidget = (BaseLauncherWidget)dragView;
            if (launcherWidget.closeBoundsHelper != null && launcherWidget.closeBoundsHelper.scale != 1.0F)

                launcherWidget.animateScale(
                        launcherWidget.closeBoundsHelper, launcherWidget.closeBoundsHelper.scale, 1.0F);
        }
        dragView = null;
    }

    private Rect                 viewRect;
    private Rect                 intersectRect;
    private Rect                 dropRect;
    private int                  tempCellPos[];
    private int                  tempOffset[];
    private int                  tempLocation[];
    private int                  dropCell[];
    private int                  savedCell[];
    /**
     * The child last found under the drag, compared on each move to detect a new target.
     */
    private View                 hoverView;
    LauncherCallbacks            callbacks;
    /**
     * The current hover target; set outside this class (it is package-visible) and cleared by
     * resetDragState.
     */
    View                         dragView;
    private ViewBinder shiftInAnimation;
    private ViewBinder shiftOutAnimation;
    /**
     * shiftAnimator runs the shift task and delayedAnimator runs the hover task; the running flag
     * prevents double scheduling.
     */
    private DelayedRunner          shiftAnimator;
    private DelayedRunner          delayedAnimator;


}
