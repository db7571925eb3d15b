/*
 * Handles input while a folder panel is open over the launcher. A down inside the panel does one
 * of three things: it marks a press on the title container, sends the down to the view under the
 * finger, or arms the long press that lets LongPressCallback drag that view out. A move beyond the
 * touch slop cancels the long press, restarts the gesture on the panel's scroll view and switches
 * to ScrollViewState, which returns here on up. An up on the title begins title editing, an up
 * elsewhere in the panel is passed to the panel, and an up outside it dismisses back to
 * AppDragState.
 */
package com.uc.browser.launcher.state;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.uc.browser.launcher.home.LauncherController;
import com.uc.browser.launcher.widget.BaseLauncherWidget;
import com.uc.browser.launcher.widget.CellLayoutParams;
import com.uc.browser.launcher.widget.FolderPanel;
import com.uc.util.assistant.DelayedRunner;

public final class LongPressDragState extends LauncherState
{
    /**
     * The title container's hit rect, in panel coordinates.
     */
    private Rect handleRect = new Rect();
    /**
     * Holds either a view's rect relative to the panel or the panel's hit rect, depending on the
     * step.
     */
    private Rect offsetRect = new Rect();

    // Long press state
    private DelayedRunner longPressTimer = new DelayedRunner();
    private LongPressCallback longPressTask = new LongPressCallback(this);
    /**
     * The down point, used to measure the move against the slop.
     */
    private int downX;
    private int downY;
    

    // Whether the touch began on the title container
    private boolean overHandle = false;

    // The folder panel being shown
    private FolderPanel screen;

    View touchedView;
    private int touchSlop;

    LongPressDragState()
    {
        // The system touch slop with a floor of 4, so a reported slop of 2 becomes 4.
        touchSlop = ViewConfiguration.getTouchSlop() >= 4 ? ViewConfiguration.getTouchSlop() : 4;
    }

    public static LongPressDragState getInstance()
    {
        return LongPressDragStateHolder.instance;
    }

    @Override
    public void onEnter(LauncherController controller)
    {
        super.onEnter(controller);

        // Cleared on enter and set again on resume from the controller's active folder.
        screen = null;
    }

    @Override
    public void onResume(LauncherController controller)
    {
        super.onResume(controller);

        touchedView = null;
        screen = controller.getActiveFolder();

        if (null != screen && null != screen.folderItems) {
            screen.folderItems.addFlag(1048576);
        }
    }

    @Override
    public boolean onKeyEvent(LauncherController controller, KeyEvent event)
    {
        // Back is consumed only on its up, which dismisses. The Back down and other keys return
        // false.
        boolean result = true;

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK: {
                if (KeyEvent.ACTION_UP == event.getAction()) {
                    dismiss(controller);
                } else {
                    result = false;
                }
            }
                break;

            default:
                result = false;
                break;
        }

        return result;
    }

    @Override
    public boolean onTouchEvent(LauncherController controller, MotionEvent event)
    {
        // After a down, each later event is shifted by touchedView's bounds in the launcher view,
        // passed to it, and shifted back before the handling below.
        if (MotionEvent.ACTION_DOWN != event.getAction() && null != touchedView) {
            if (null != touchedView) {
                LauncherController.getLauncherView().getViewBounds(touchedView, offsetRect);
                event.offsetLocation(-offsetRect.left, -offsetRect.top);
                touchedView.dispatchTouchEvent(event);
                event.offsetLocation(offsetRect.left, offsetRect.top);
            }
        }

        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                overHandle = false;
                downX = x;
                downY = y;
                // A down is ignored while no panel is open or its grid is busy. overHandle and the
                // down point are still reset.
                if (null != screen && !screen.isGridBusy()) {
                    touchedView = null;
                    if (null != screen) {
                        int localX = x - screen.getLeft();
                        int localY = y - screen.getTop();

                        // From here the event stays in panel coordinates for the dispatches below.
                        // A panel at (40,300) turns a touch at (100,350) into (60,50).
                        event.setLocation(localX, localY);
                        screen.getTitleContainer().getHitRect(handleRect);
                        if (handleRect.contains(localX, localY)) {
                            // the event on the title
                            overHandle = true;
                            break;
                        }

                        View view = screen.findViewAt(localX, localY);
                        if (null != view) {
                            screen.getRelativeRect(view, offsetRect);
                            event.offsetLocation(-offsetRect.left, -offsetRect.top);
                            boolean valid = view.dispatchTouchEvent(event);
                            event.offsetLocation(offsetRect.left, offsetRect.top);
                            if (valid) {
                                touchedView = view;

                                // A launcher widget that accepts the down gets it taken back with
                                // a cancel, unless its close button was pressed. So a launcher
                                // widget stays touchedView only for a close button press, while
                                // other views that accept the down remain touchedView.
                                if (view instanceof BaseLauncherWidget) {
                                    if (((BaseLauncherWidget) view).closeButtonPressed) {
                                        break;
                                    }

                                    touchedView.dispatchTouchEvent(MotionEvent
                                            .obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
                                    touchedView = null;
                                }
                            }

                            if (view.getLayoutParams() instanceof CellLayoutParams
                                    && ((CellLayoutParams) view.getLayoutParams()).fixed) {
                                // Not allow drag the fixed
                                break;
                            }

                            // Views in fixed cells and close button presses get no long press.
                            // Every other view found, whether it accepted the down or not, arms
                            // the timer with delay 90.
                            longPressTimer.start(90);
                            Point point = new Point(x, y);
                            longPressTask.launcher = controller;
                            longPressTask.view = view;
                            longPressTask.point = point;
                            longPressTask.screen = screen;
                            longPressTimer.task = longPressTask;
                        }
                    }
                } else {
                    // Nothing to do
                }
            }
                break;

            case MotionEvent.ACTION_MOVE: {
                // Moves within the slop on both axes keep the long press pending. With slop 8, a
                // move from (100,100) to (106,93) is ignored, but a move to (109,100) cancels it.
                if (Math.abs(x - downX) <= touchSlop && Math.abs(y - downY) <= touchSlop) {
                    break;
                }

                longPressTimer.cancel();

                // Dispatch action-down event again to scroll view
                if (null != screen) {
                    // The move is rewritten as a down so the scroll view starts its own gesture at
                    // this point. ScrollViewState then feeds it the remaining events.
                    event.setAction(MotionEvent.ACTION_DOWN);
                    screen.getScrollView().dispatchTouchEvent(event);
                    controller.changeState(ScrollViewStateHolder.instance);
                }
            }
                break;

            case MotionEvent.ACTION_UP: {
                longPressTimer.cancel();

                if (null != screen) {
                    // The panel's hit rect is in its parent's coordinates, so the up is tested
                    // first and only then converted to panel coordinates.
                    screen.getHitRect(offsetRect);
                    if (offsetRect.contains(x, y)) {
                        x = x - screen.getLeft();
                        y = y - screen.getTop();

                        // Title editing begins only when both the down and the up fall on the
                        // title container.
                        if (overHandle) {
                            screen.getTitleContainer().getHitRect(handleRect);
                            if (handleRect.contains(x, y)) {
                                screen.beginTitleEdit();
                            }
                        } else {
                            // Pass along other local region
                            event.setLocation(x, y);
                            screen.dispatchTouchEvent(event);
                        }
                    } else {
                        // An up outside the panel dismisses even if the down was inside.
                        dismiss(controller);
                    }
                } else {
                    // Nothing to do
                }

                overHandle = false;
            }
                break;

            case MotionEvent.ACTION_CANCEL: {
                longPressTimer.cancel();
                overHandle = false;
            }
                break;

            default:
                break;
        }

        return true;
    }

    @Override
    public boolean onGenericMotionEvent(LauncherController controller, MotionEvent event)
    {
        return false;
    }

    @Override
    public boolean onHoverEvent(MotionEvent event)
    {
        return false;
    }

    @Override
    public boolean onItemEvent(LauncherController controller, BaseLauncherWidget host, int action,
            Object extra)
    {
        return super.onItemEvent(controller, host, action, extra);
    }

    @Override
    public void onCallback(LauncherController controller, int action)
    {
        // A close callback re-enables transitions, returns to AppDragState and hides the menu.
        // dismiss does only the first two.
        if (LauncherState.CALLBACK_CLOSE == action) {
            controller.setTransitionEnabled(true);
            controller.changeState(AppDragStateHolder.instance);
            LauncherController.getLauncherView().hideMenu();
        }
    }

    @Override
    public void dismiss(LauncherController controller)
    {
        controller.setTransitionEnabled(true);
        controller.changeState(AppDragStateHolder.instance);
    }

}
