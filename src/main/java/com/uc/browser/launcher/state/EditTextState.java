/*
 * Routes input while a text field is being edited. Keys go to the launcher view. Touches go to the
 * controller's active EditText, in the field's own coordinates. An up outside the field, or a Back
 * up, ends the edit through the controller. onResume stores in keyboardShown whether the workspace
 * was enabled and enables it if not; onEnter disables the workspace when that stored value is
 * false.
 */
package com.uc.browser.launcher.state;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.uc.browser.launcher.home.LauncherController;
import com.uc.browser.launcher.widget.BaseLauncherWidget;
import com.uc.widget.EditText;

/**
 * Edit text state for main UI 
 */
public final class EditTextState extends LauncherState
{
    // Temporary variable for rect
    private Rect hitRect = new Rect();

    /**
     * Written by onResume and read by onEnter. The instance is shared, so the value carries over
     * from one resume to the next, and it starts false, so an enter before any resume disables the
     * workspace.
     */
    private boolean keyboardShown = false;
    /**
     * True only from a down that hit the field until the next up. Moves and cancels reach the
     * field only when the gesture began on it.
     */
    private boolean pressed = false;

    EditTextState()
    {
    }

    public static EditTextState getInstance()
    {
        return EditTextStateHolder.instance;
    }

    @Override
    public void onEnter(LauncherController controller)
    {
        super.onEnter(controller);

        if (!keyboardShown) {
            LauncherController.getLauncherView().setWorkspaceEnabled(false);
        }
    }

    @Override
    public void onResume(LauncherController controller)
    {
        super.onResume(controller);

        keyboardShown = LauncherController.getLauncherView().workspace.isEnabled();
        if (!keyboardShown) {
            LauncherController.getLauncherView().setWorkspaceEnabled(true);
        }
    }

    @Override
    public boolean onKeyEvent(LauncherController controller, KeyEvent event)
    {
        // Back up ends the edit without forwarding. The Back down and all other keys go to the
        // launcher view, whose result is returned.
        boolean result = true;

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK: {
                if (KeyEvent.ACTION_UP == event.getAction()) {
                    controller.exitTextEdit();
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
    public boolean onTouchEvent(LauncherController controller, MotionEvent event)
    {
        // Stays true when no field is active or the event is not forwarded; otherwise it takes the
        // field's own result.
        boolean result = true;

        EditText editText = LauncherController.getActiveEditText();
        if (null != editText) {
            int action = event.getAction();
            int x = (int) event.getX();
            int y = (int) event.getY();

            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    pressed = false;
                    // getHitRect gives the field's rect in its parent's coordinates, which is
                    // compared with the raw event point. On a hit, the event is moved by the
                    // field's left and top, so a touch at (150,420) on a field at (100,400)
                    // reaches it as (50,20).
                    editText.getHitRect(hitRect);

                    if (hitRect.contains(x, y)) {
                        pressed = true;
                        event.setLocation(x - editText.getLeft(), y - editText.getTop());
                        result = editText.dispatchTouchEvent(event);
                    }
                }
                    break;

                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_CANCEL: {
                    if (pressed) {
                        event.setLocation(x - editText.getLeft(), y - editText.getTop());
                        result = editText.dispatchTouchEvent(event);
                    }
                }
                    break;

                case MotionEvent.ACTION_UP: {
                    // An up after a down that missed the field ends the edit only if the up is
                    // also outside the field. A gesture that starts outside and finishes on the
                    // field keeps the edit open.
                    if (pressed) {
                        event.setLocation(x - editText.getLeft(), y - editText.getTop());
                        result = editText.dispatchTouchEvent(event);
                    } else {
                        editText.getHitRect(hitRect);
                        if (!hitRect.contains(x, y)) {
                            controller.exitTextEdit();
                        }
                    }
                    pressed = false;
                }
                    break;

                default:
                    break;
            }
        }

        return result;
    }

    @Override
    public boolean onItemEvent(LauncherController controller, BaseLauncherWidget host, int action,
            Object extra)
    {
        return super.onItemEvent(controller, host, action, extra);
    }

    /**
     * Close callbacks are ignored in this state.
     */
    @Override
    public void onCallback(LauncherController controller, int action)
    {
    }

    @Override
    public void dismiss(LauncherController controller)
    {
        controller.exitTextEdit();
    }

}
