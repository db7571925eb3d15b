/*
 * Starts a drag of a widget out of the open folder panel when LongPressDragState's long press
 * timer fires. It first cancels the touch the owner forwarded. Then, if the controller, view,
 * panel and point are all set and the view is a launcher widget, it builds a DragInfo. That
 * DragInfo is marked as coming from the folder, with the panel's grid and folder info as its
 * source. It then starts the drag, hides the view and switches to DismissState.
 */
package com.uc.browser.launcher.state;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.uc.browser.launcher.home.LauncherController;
import com.uc.browser.launcher.widget.BaseLauncherWidget;
import com.uc.browser.launcher.widget.DragInfo;
import com.uc.browser.launcher.widget.FolderPanel;
import com.uc.browser.launcher.widget.SnapshotView;
import com.uc.browser.launcher.widget.DragController;
import com.uc.util.assistant.DelayedRunner;
import com.uc.util.assistant.DelayedTask;

/**
 * The task for long press check
 */
final class LongPressCallback implements DelayedTask
{
    /**
     * The state whose touchedView is read and cleared on each run.
     */
    private final LongPressDragState owner;
    LauncherController launcher;
    View view;
    Point point;
    /**
     * The panel that was open at the down. It supplies the source grid and folder info.
     */
    FolderPanel screen;

    LongPressCallback(LongPressDragState owner)
    {
        this.owner = owner;
    }

    @Override
    public void run(DelayedRunner timer)
    {
        if (null != owner.touchedView) {
            // A cancel with zero times and coordinates ends the widget's pending press before the
            // drag takes over.
            owner.touchedView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
            owner.touchedView = null;
        }

        if (null != launcher && null != view && null != screen && null != point
                && (view instanceof BaseLauncherWidget)) {
            // Start an item drag
            BaseLauncherWidget widget = (BaseLauncherWidget) view;

            // Hide the close button
            widget.hideCloseButton();

            DragInfo dragInfo = new DragInfo();
            SnapshotView dragFeedback = new SnapshotView(launcher.context);
            dragFeedback.captureView(view);
            dragInfo.dragView = dragFeedback;
            dragInfo.sourceView = view;
            dragInfo.touchPoint.x = point.x;
            dragInfo.touchPoint.y = point.y;
            // The source grid here is the panel's grid, not the workspace grid. fromFolder and
            // sourceFolderInfo mark the drag as leaving this folder.
            dragInfo.sourceGrid = screen.getGridView();
            dragInfo.fromFolder = true;
            dragInfo.sourceFolderInfo = screen.folderInfo;

            dragInfo.item = widget.launcherModel; // The item related to the widget

            // Populate the drag bound
            final DragController dragController = LauncherController.getDragController();
            dragController.getViewBounds(view, dragInfo.viewBounds);

            // The offset of snap-shot
            dragInfo.setTouchOffset(point.x, point.y);
            dragInfo.attach(LauncherController.getDragController());

            dragInfo.prepare();
            dragInfo.prepareBounds();
            dragInfo.prepareFeedback();

            // The view is hidden only after startDrag, so its snapshot has already been taken and
            // attached.
            launcher.startDrag(dragInfo);

            // Hide from viewer and switch state
            view.setVisibility(View.GONE);
            launcher.changeState(DismissState.instance);
        }

    }
}
