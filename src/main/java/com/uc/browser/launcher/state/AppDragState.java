/*
 * Handles touch, key and item events on the launcher's main workspace, and detects the long press
 * that starts an item drag. For each gesture onTouchEvent takes one of three paths. It skips the
 * gesture while the drag host reports a drag or the launcher view has pending content. It sends
 * the gesture to the launcher view when the down lands in the bottom tip band. Otherwise it sends
 * the gesture to the tab pager and to the widget under the finger. A down on a draggable widget
 * starts longPressTimer, and AppDragCallback starts the drag unless an up, cancel or pager scroll
 * cancels it first; touchedView is shared with that callback, which clears it.
 */
package com.uc.browser.launcher.state;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.uc.browser.launcher.home.LauncherController;
import com.uc.browser.launcher.model.LauncherItem;
import com.uc.browser.launcher.widget.BaseLauncherWidget;
import com.uc.browser.launcher.widget.CellGridLayout;
import com.uc.browser.launcher.widget.CellLayoutParams;
import com.uc.browser.launcher.widget.LauncherTabPager;
import com.uc.browser.launcher.widget.LauncherView;
import com.uc.browser.launcher.widget.WidgetActions;
import com.uc.browser.launcher.widget2.FolderWidget;
import com.uc.util.assistant.DelayedRunner;
import com.uc.util.hosts.ViewHelper2;

/**
 * App Drag state for main UI 
 */
public final class AppDragState extends LauncherState
{
    // Temporary variable for rect
    private Rect hitRect = new Rect();

    // Whether this is enabled now  
    private boolean dragEnabled;

    // If dragging item 
    private boolean dragging;

    // The handled view
    View touchedView;

    // The long press detector
    private DelayedRunner longPressTimer = new DelayedRunner();
    /**
     * The single callback reused for every long press. Its launcher, view and point are
     * overwritten on each qualifying down before the timer starts.
     */
    private AppDragCallback longPressTask = new AppDragCallback(this);

    /**
     * Package-private; getInstance returns the instance created by AppDragStateHolder.
     */
    AppDragState()
    {
    }

    public static AppDragState getInstance()
    {
        return AppDragStateHolder.instance;
    }

    @Override
    public void onEnter(LauncherController controller)
    {
        super.onEnter(controller);
    }

    @Override
    public void onResume(LauncherController controller)
    {
        super.onResume(controller);

        // Each resume resets the pager's forwarding flag, the widget that receives forwarded
        // events and dragEnabled. This keeps a gesture left half-handled earlier from carrying
        // into the next one.
        LauncherController.getLauncherView().workspace.touchForwarded = false;
        touchedView = null;
        dragEnabled = false;
    }

    @Override
    public boolean onKeyEvent(LauncherController controller, KeyEvent event)
    {
        // Back is consumed only on its up, which calls dismiss. The Back down and every other key
        // return false.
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
        // dragEnabled is decided once per gesture, on the down. A gesture that began during a host
        // drag stays skipped even if the drag ends partway through it.
        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            if (null != LauncherController.getDragHost() && LauncherController.getDragHost().isDragging()) {
                dragEnabled = true;
            } else {
                dragEnabled = false;
            }
        }

        // Check pending or not
        boolean handleTouch = !dragEnabled && !LauncherController.getLauncherView().hasPendingContent();

        // Whether this is the end point
        if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
            dragEnabled = false;
        }

        // Do this logic only if drag is not enabled and nothing is pending
        if (handleTouch) {
            // The local y coordinate
            int y = (int) event.getY();

            boolean shot = false;
            int action = event.getAction();

            final LauncherView launcherView = LauncherController.getLauncherView();
            // The band is bottomTipHeight tall when ViewHelper2.getOrientation() returns 1, and 0
            // otherwise. With a view 800 high and a 60 high band, tipStart is 740 and a down at y
            // 750 goes to the launcher view. With no band, tipStart equals the view height.
            final int tipHeight = (1 == ViewHelper2.getOrientation())
                    ? launcherView.bottomTipHeight
                    : 0;
            final int tipStart = (launcherView.getHeight() - tipHeight);

            // Only a down in the band can start a launcher view drag. If passTouchEvent accepts
            // it, dragging stays true until up, cancel or outside. Every event in between goes to
            // the launcher view instead of the pager.
            if (MotionEvent.ACTION_DOWN == action && y > tipStart) {
                shot = launcherView.passTouchEvent(event);
                if (shot) {
                    dragging = true;
                    launcherView.workspace.onDragStarted();
                }
            } else if (dragging) {
                // While dragging, a second down is consumed without being forwarded.
                shot = true;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        break;

                    case MotionEvent.ACTION_MOVE:
                        launcherView.passTouchEvent(event);
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE: {
                        launcherView.passTouchEvent(event);
                        launcherView.workspace.bottomTouching = false;
                        // Clearing dragging lets the next down go through the band check again.
                        dragging = false;
                    }
                        break;

                    default:
                        break;
                }
            }

            // Let the pager handle the touch
            if (!shot) {
                final LauncherTabPager pager = LauncherController.getLauncherView().workspace;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pager.touchForwarded = true;
                        pager.dispatchTouchEvent(event);
                    }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        pager.dispatchTouchEvent(event);
                        pager.touchForwarded = false;
                    }
                        break;

                    case MotionEvent.ACTION_MOVE: {
                        pager.dispatchTouchEvent(event);
                    }
                        break;

                    default:
                        break;
                }

                // A pager scroll state of 1 cancels the pending long press and sends the touched
                // widget a cancel, so a swipe that scrolls pages does not end in a drag.
                // touchedView is kept but gets no more events while the scroll state stays 1.
                if (pager.scrollState == 1) {
                    longPressTimer.cancel();

                    if (null != touchedView) {
                        long now = System.currentTimeMillis();
                        touchedView.dispatchTouchEvent(MotionEvent.obtain(now,
                                now, MotionEvent.ACTION_CANCEL, 0, 0, 0));
                    }
                } else {
                    int x=0;
                    // After the down, each event is shifted into the touched widget's local
                    // coordinates, dispatched, then shifted back. The x and y read below are
                    // therefore in the original coordinates. For a widget at (100,200), a touch at
                    // (130,250) reaches it as (30,50).
                    if (MotionEvent.ACTION_DOWN != event.getAction() && null != touchedView) {
                        if (null != touchedView ) {
                            LauncherController.getLauncherView().getViewBounds(touchedView, hitRect);
                            event.offsetLocation(-hitRect.left, -hitRect.top);
                            touchedView.dispatchTouchEvent(event);
                            event.offsetLocation(hitRect.left, hitRect.top);
                        }
                    }

                     x = (int) event.getX();
                     y = (int) event.getY();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            // Each down forgets the previous widget, so only a widget that handles
                            // this down gets the rest of the gesture.
                            touchedView = null;

                            final CellGridLayout grid = pager.getCurrentGrid();
                            final View view = (null != grid) ? grid.getChildAtPoint(x, y) : null;

                            if (view instanceof BaseLauncherWidget) {
                                BaseLauncherWidget widget = (BaseLauncherWidget) view;
                                // Items of type 4 are not sent the down and get no long press.
                                if (null != widget.launcherModel
                                        && 4 == widget.launcherModel.type) {
                                    // Not allow drag this type of item
                                    break;
                                }

                                // The interval of long press
                                int interval = 90;

                                LauncherController.getLauncherView().getViewBounds(view, hitRect);
                                event.offsetLocation(-hitRect.left, -hitRect.top);
                                // The widget gets the down in its own coordinates. Only when it
                                // returns true does it become touchedView and receive later
                                // events.
                                boolean handled = view.dispatchTouchEvent(event);
                                event.offsetLocation(hitRect.left, hitRect.top);

                                if (handled) {
                                    touchedView = view;
                                    // A down on the close button keeps the widget as touchedView
                                    // but starts no long press, so the rest of the gesture reaches
                                    // the button.
                                    if (widget.closeButtonPressed) {
                                        break;
                                    }

                                    if (widget instanceof FolderWidget) {
                                        // Folder widgets keep the gesture, unpressed, and wait 120
                                        // instead of 90. Other widgets keep the press the pager's
                                        // down gave them, so an up before the long press taps them.
                                        interval = 120;
                                        widget.setPressed(false);
                                    }
                                }

                                // A fixed widget can still be touchedView and receive forwarded
                                // events, because that check came first. It just gets no long
                                // press.
                                if (view.getLayoutParams() instanceof CellLayoutParams
                                        && ((CellLayoutParams) view.getLayoutParams()).fixed) {
                                    // Not allow drag the fixed
                                    break;
                                }

                                // The point is the down's x and y. The callback uses it as both
                                // the drag's touch point and its snapshot offset.
                                Point point = new Point(x, y);
                                longPressTask.launcher = controller;
                                longPressTask.view = view;
                                longPressTask.point = point;
                                longPressTimer.task = longPressTask;
                                // All three callback fields and the task are set before the timer
                                // starts, so a firing always sees this down's values.
                                longPressTimer.start(interval);
                            }
                        }
                            break;

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:{
                            // The up or cancel cancels the pending long press. During moves, only
                            // the pager scroll check above cancels it.
                            longPressTimer.cancel();
                        }
                            break;
                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_OUTSIDE:
                            break;
                        default:
                            break;
                    }
                }

            }
        }

        return true;
    }

    @Override
    public boolean onGenericMotionEvent(LauncherController controller, MotionEvent event)
    {
        // Generic motion and hover events go to the launcher view only during a bottom band drag.
        // Otherwise false is returned.
        return dragging ? LauncherController.getLauncherView().passInterceptTouch(event) : false;
    }

    @Override
    public boolean onHoverEvent(MotionEvent event)
    {
        return dragging ? LauncherController.getLauncherView().passOnTouch(event) : false;
    }

    @Override
    public boolean onItemEvent(LauncherController controller, BaseLauncherWidget host, int action,
            Object extra)
    {
        boolean result = false;

        if (null != host) {
            LauncherItem item = host.launcherModel;
            // Only taps on type 1 items and remove actions are handled. A tap on a type 1 item
            // treats the host as a FolderWidget, opens it and switches to LongPressDragState,
            // whose onResume reads the open folder from the controller.
            if (WidgetActions.ACTION_TAP == action) {
                if (item.type == 1) {
                    result = true;
                    controller.openFolder((FolderWidget) host, true);
                    controller.changeState(LongPressDragStateHolder.instance);
                }
            } else if (WidgetActions.ACTION_REMOVE == action) {
                controller.removeItem(host);
                result = true;
            }
        }

        return result;
    }

    @Override
    public void onCallback(LauncherController controller, int action)
    {
        // Only the close callback does anything here; it goes through dismiss.
        if (LauncherState.CALLBACK_CLOSE == action) {
            dismiss(controller);
        }
    }

    @Override
    public void dismiss(LauncherController controller)
    {
        // This is the launcher's base state, and changeState ignores a switch to the current
        // state, so the launcher stays here; the dismiss hides the menu.
        controller.changeState(AppDragStateHolder.instance);
        LauncherController.getLauncherView().hideMenu();
    }

}
