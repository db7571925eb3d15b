package com.uc.browser.launcher.state;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.uc.browser.launcher.home.LauncherController;
import com.uc.browser.launcher.widget.BaseLauncherWidget;
import com.uc.util.hosts.ViewHelper2;

/**
 * A state of the launcher: the launcher controller hands it the events while it is current.
 * The base handles none of them.
 */
public abstract class LauncherState {

    /** The callback that asks the current state to close; an id, compare it with ==. */
    public static final int CALLBACK_CLOSE = ViewHelper2.nextId();

    public void onEnter(LauncherController controller) {
    }

    public void onResume(LauncherController controller) {
    }

    public boolean onKeyEvent(LauncherController controller, KeyEvent event) {
        return false;
    }

    public boolean onTouchEvent(LauncherController controller, MotionEvent event) {
        return false;
    }

    public boolean onGenericMotionEvent(LauncherController controller, MotionEvent event) {
        return false;
    }

    public boolean onHoverEvent(MotionEvent event) {
        return false;
    }

    public boolean onItemEvent(LauncherController controller, BaseLauncherWidget host, int action,
            Object extra) {
        return false;
    }

    public void onCallback(LauncherController controller, int action) {
    }

    public void dismiss(LauncherController controller) {
    }
}
