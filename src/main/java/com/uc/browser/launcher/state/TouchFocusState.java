/*
 * Routes touches to the open folder's clear button and title editor while the title is being
 * edited. The edit ends on a Back up, on a close callback, or on an up outside the editor when the
 * down chose neither view. onResume takes the three views from controller.folderPanel. Each touch
 * is moved into title container coordinates, a down picks the view under it, and that view then
 * receives each event of the gesture in its own coordinates.
 */
package com.uc.browser.launcher.state;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.uc.browser.launcher.home.LauncherController;
import com.uc.browser.launcher.widget.BaseLauncherWidget;
import com.uc.browser.launcher.widget.FolderPanel;

/**
 * Forwards touches to the title editor and the clear button of the open folder
 */
public final class TouchFocusState extends LauncherState
{

    // The clear button, the title container and the title editor of the folder
    private View secondaryView;
    private View hostView;
    private View primaryView;

    // The last touched view
    private View focusedView;

    // The retangle area temporary
    private Rect hitRect = new Rect();

    TouchFocusState()
    {
    }

    public static TouchFocusState getInstance()
    {
        return TouchFocusStateHolder.instance;
    }

    @Override
    public void onEnter(LauncherController controller)
    {
        super.onEnter(controller);

        // onEnter clears the views and onResume fills them. If folderPanel is null at resume, they
        // stay null.
        hostView = null;
        primaryView = null;
        secondaryView = null;
        focusedView = null;
    }

    @Override
    public void onResume(LauncherController controller)
    {
        super.onResume(controller);

        FolderPanel screen = controller.folderPanel;
        if (null != screen) {
            hostView = screen.getTitleContainer();
            primaryView = screen.getTitleEditor();
            secondaryView = screen.clearButton;
        }

        focusedView = null;
    }

    @Override
    public boolean onKeyEvent(LauncherController controller, KeyEvent event)
    {
        // Back up ends the title edit. The Back down and all other keys go to the launcher view,
        // whose result is returned.
        boolean result = true;

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK: {
                if (KeyEvent.ACTION_UP == event.getAction()) {
                    dismiss(controller);
                } else {
                    // Forward to UI core
                    result = LauncherController.getLauncherView().passKeyEvent(event);
                }
            }
                break;

            default:
                // Forward to UI core
                result = LauncherController.getLauncherView().passKeyEvent(event);
                break;
        }

        return result;
    }

    @Override
    public boolean onTouchEvent(LauncherController controller, MotionEvent event)
    {
        boolean dismiss = false;

        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        FolderPanel screen = controller.folderPanel;
        // Both the panel's and the container's offsets are subtracted. With the panel at left 40
        // and the container at left 10, a touch at x 100 becomes 50. The panel and hostView must
        // both be set when a touch arrives.
        x -= screen.getLeft() + hostView.getLeft();
        y -= screen.getTop() + hostView.getTop();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                focusedView = null;
                // The clear button is tested first, so it wins where it overlaps the editor.
                secondaryView.getHitRect(hitRect);
                if (hitRect.contains(x, y)) {
                    focusedView = secondaryView;
                } else {
                    primaryView.getHitRect(hitRect);
                    if (hitRect.contains(x, y)) {
                        focusedView = primaryView;
                    }
                }
            }
                break;

            case MotionEvent.ACTION_UP: {
                primaryView.getHitRect(hitRect);
                // Only an up outside the editor, in a gesture whose down chose neither view, ends
                // the edit.
                if (!hitRect.contains(x, y) && null == focusedView) {
                    dismiss = true;
                }
            }
                break;

            default:
                break;
        }

        // Delegates the touch event to view which is the focus one at present
        if (null != focusedView) {
            // Event to local coordinate
            event.setLocation(x - focusedView.getLeft(), y - focusedView.getTop());
            // setLocation replaces the event's coordinates and does not restore them.
            focusedView.dispatchTouchEvent(event);
        }

        // The dismiss runs after the dispatch, so the chosen view still gets the up.
        if (dismiss) {
            dismiss(controller);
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
        // Unlike LongPressDragState's close, this ends the title edit, turns transitions off,
        // returns to AppDragState and hides the menu.
        if (LauncherState.CALLBACK_CLOSE == action) {
            dismiss(controller);
            controller.setTransitionEnabled(false);
            controller.changeState(AppDragStateHolder.instance);
            LauncherController.getLauncherView().hideMenu();
        }
    }

    @Override
    public void dismiss(LauncherController controller)
    {
        // Only ends the active folder's title edit; the state itself is not changed here.
        FolderPanel folder = controller.getActiveFolder();
        if (null != folder) {
            folder.endTitleEdit();
        }
    }

}
