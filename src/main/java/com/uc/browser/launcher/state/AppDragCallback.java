/*
 * Turns a held workspace widget into a drag when AppDragState's long press timer fires. It first
 * ends any touch sequence the owner forwarded to a widget. Then, if the owner set the controller,
 * view and point before starting the timer, it builds a DragInfo from a snapshot of the view and
 * starts the drag on the controller. Last, it hides the source view and switches to DismissState.
 * Nothing here clears the three package fields, so each run uses whatever the owner last stored.
 */
package com.uc.browser.launcher.state;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.uc.browser.launcher.home.LauncherController;
import com.uc.browser.launcher.widget.BaseLauncherWidget;
import com.uc.browser.launcher.widget.CellGridLayout;
import com.uc.browser.launcher.widget.DragController;
import com.uc.browser.launcher.widget.DragInfo;
import com.uc.browser.launcher.widget.SnapshotView;
import com.uc.util.assistant.DelayedRunner;
import com.uc.util.assistant.DelayedTask;

/**
 * The task for long press check
 */
final class AppDragCallback implements DelayedTask
{
    /**
     * The state whose touchedView is read and cleared on each run.
     */
    private final AppDragState owner;

    LauncherController launcher;

    View view;

    Point point;

    AppDragCallback(AppDragState owner)
    {
        this.owner = owner;
    }

    @Override
    public void run(DelayedRunner timer)
    {
        // The synthetic cancel, with zero times and coordinates, ends the press the widget got
        // from the forwarded down, so a later up is not taken as a tap. Clearing the field stops
        // AppDragState from forwarding further events to it.
        if (null != owner.touchedView) {
            owner.touchedView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
            owner.touchedView = null;
        }

        if (null != launcher && null != view && null != point) {
            final DragController dragController = LauncherController.getDragController();
            // A drag needs both the controller's drag controller and a launcher widget. Without
            // them only the cancel above happens, and the state does not change.
            if (null != dragController && (view instanceof BaseLauncherWidget)) {
                BaseLauncherWidget widget = (BaseLauncherWidget) view;

                // Hide the close button
                widget.hideCloseButton();

                // Entering into the drag style
                LauncherController.getLauncherView().layoutSuspended = true;

                CellGridLayout grid = LauncherController.getLauncherView().workspace.getCurrentGrid();

                DragInfo dragInfo = new DragInfo();
                SnapshotView dragFeedback = new SnapshotView(launcher.context);
                dragFeedback.captureView(view);
                dragInfo.dragView = dragFeedback;
                dragInfo.sourceView = view;
                // The point holds the x and y AppDragState read from the down event, in the
                // coordinates the state received them in.
                dragInfo.touchPoint.x = point.x;
                dragInfo.touchPoint.y = point.y;
                dragInfo.sourceGrid = grid;
                dragInfo.item = widget.launcherModel; // The item related to the widget

                // Populate the drag bound
                dragController.getViewBounds(view, dragInfo.viewBounds);

                // The offset of snap-shot
                dragInfo.setTouchOffset(point.x, point.y);
                dragInfo.attach(dragController);

                dragInfo.prepare();
                dragInfo.prepareBounds();
                dragInfo.prepareFeedback();

                launcher.startDrag(dragInfo);

                // Hide from viewer and switch state
                view.setVisibility(View.GONE);
                launcher.changeState(DismissState.instance);
            }
        }

    }
}
