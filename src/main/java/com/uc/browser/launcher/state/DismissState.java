package com.uc.browser.launcher.state;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.uc.browser.launcher.home.LauncherController;

/**
 * The state of a drag under way: moves carry the dragged item, a release drops it on what is
 * under it, and a cancel or back sends it home.
 */
public final class DismissState extends LauncherState {

    public static final DismissState instance = new DismissState();

    private DismissState() {
    }

    @Override
    public boolean onTouchEvent(LauncherController controller, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                controller.moveDrag((int) event.getX(), (int) event.getY());
                break;
            case MotionEvent.ACTION_UP:
                controller.moveDrag((int) event.getX(), (int) event.getY());
                controller.dropDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                controller.cancelDrag();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onKeyEvent(LauncherController controller, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                controller.cancelDrag();
            }
            return true;
        }
        return false;
    }

    @Override
    public void dismiss(LauncherController controller) {
        controller.cancelDrag();
    }
}
