package com.uc.browser.launcher.widget;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.uc.browser.launcher.home.CellHighlighter;
import com.uc.browser.launcher.home.DragDropHandler;
import com.uc.browser.launcher.widget2.FolderWidget;
import com.uc.util.hosts.ViewHelper2;

/**
 * Interface implemented by the launcher controller.
 *
 */
public interface LauncherController {

    // State ids, allocated once when the interface is initialized.
    int STATE_IDLE = ViewHelper2.nextId();

    /**
     * Ids are handed out in declaration order at interface initialization, so reordering these
     * lines changes every value. They are not compile-time constants and cannot be used as switch
     * case labels; compare them with ==.
     */
    int STATE_DRAG = ViewHelper2.nextId();

    int STATE_DROP = ViewHelper2.nextId();

    int STATE_FLY = ViewHelper2.nextId();
    
    int STATE_SETTLE = ViewHelper2.nextId();

    int STATE_EDIT = ViewHelper2.nextId();

    int STATE_FOLDER = ViewHelper2.nextId();

    int STATE_SCROLL = ViewHelper2.nextId();

    int STATE_MENU = ViewHelper2.nextId();

    int STATE_HOVER = ViewHelper2.nextId();

    int STATE_PAUSE = ViewHelper2.nextId();

    int STATE_RESUME = ViewHelper2.nextId();

    /**
     * Takes one of the STATE ids above.
     */
    void setState(int state);

    void setGridSize(int cells, int columns);
    
    void bindCellLayout(int index, CellGridLayout child);

    void onViewAttached(View v, int type);
    
    /**
     * Called when a child view has been moved.
     */
    void onViewMoved(View v, int x, int y, int index);

    boolean handleTouchDown(MotionEvent event);

    /**
     * Handle an action on a widget.
     */
    void onItemAction(BaseLauncherWidget view, int state, Object param);

    void setActionHandler(WidgetActionHandler handler);
    
    /**
     * Merge a dragged widget into an existing folder.
     */
    void mergeFolder(FolderWidget target, BaseLauncherWidget dragWidget);

    boolean handleKeyEvent(KeyEvent event);

    boolean handleTouchEvent(MotionEvent event);

    void onItemRemoved(int index);

    void onItemAdded(BaseLauncherWidget view);

    boolean handleInterceptTouch(MotionEvent event);

    void attachWidget(BaseLauncherWidget dragWidget);

    /**
     * Hand a dragged item back after a drag.
     */
    void returnToSource(DragInfo dragInfo);

    void resetState();

    void onTabRemoved(int index);

    void updateLayout();

    boolean hasPendingDrop();

    /**
     * PostDropRunnable calls this before it decides whether the view animates back.
     */
    void prepareDrop();

    /**
     * For a reorder, a false result together with a source that is not the current page skips the
     * return animation.
     */
    boolean isDropAllowed();

    void onPageIndexChanged(int direction);

    void onCellExited();

    void onCellEntered();

    /**
     * Create a folder from a dropped widget and its target.
     */
    FolderWidget toFolderWidget(BaseLauncherWidget target, BaseLauncherWidget view);

    void beginDrag();

    void endDrag();

    // Called by the launcher view as it builds and runs itself.

    /** Registers a handler of drags over the pages. */
    void addDragHandler(DragDropHandler handler);

    /** Registers a handler of drags over the pull-down menu. */
    void addHighlighter(CellHighlighter highlighter);

    /** Puts the drag layer over the window's content, at index (-1: on top). */
    void addDragLayer(DragController layer, int index);

    /** Puts the pull-down menu over the window's content, at index. */
    void addMenuView(PulldownMenu menu, int index);

    void onCellAdded(int index, CellGridLayout layout);

    void onFirstDraw();

    void onMenuShown();

    void onMenuHidden();

    void onSendToDesktop(BaseLauncherWidget icon);

    void onOpenInBackground(BaseLauncherWidget icon);

    void onPageSelected(int page, int previousPage);

    void removeCellIcon(int page);

    void onItemMoved(View view, int page, int cellX, int cellY);

    boolean dispatchTouchEvent(MotionEvent event);
}
