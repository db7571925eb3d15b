package com.uc.browser.launcher.widget;

import android.graphics.Rect;

/**
 * Callbacks for handling a dragged widget item.
 * <p>
 * The launcher controller calls the five action slots; each handler answers them under its own
 * names (a drop is onDrop for the pages, onActionItem for the menu and the folder panel).
 */
public interface WidgetActionHandler {
    boolean canHandleItem(DragInfo dragInfo);

    /** The dragged item is dropped on this handler. */
    default void onActionItem(DragInfo dragInfo) {
        onDrop(dragInfo);
    }

    /** The dragged item moves over this handler. */
    default void onActionItemB(DragInfo dragInfo) {
        onDragOver(dragInfo);
        highlightItem(dragInfo);
    }

    /** The dragged item leaves this handler. */
    default void onActionA() {
        onDragExit();
        cancel();
        removeHighlight();
    }

    /** The dragged item enters this handler. */
    default void onActionB() {
        onDragEnter();
        reset();
        clearHighlight();
    }

    /** Fills r with the area that takes drops, in the handler's own coordinates. */
    default void onActionRect(Rect r) {
    }

    default void onDrop(DragInfo dragInfo) {
    }

    default void onDragOver(DragInfo dragInfo) {
    }

    default void highlightItem(DragInfo dragInfo) {
    }

    default void onDragEnter() {
    }

    default void onDragExit() {
    }

    default void reset() {
    }

    default void cancel() {
    }

    default void clearHighlight() {
    }

    default void removeHighlight() {
    }

    /** The bounds of the dragged item, in the launcher's coordinates. */
    default void onDragBounds(Rect rect) {
    }
}
