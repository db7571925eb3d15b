/*
 * Base of the touch states. Every hook defaults to doing nothing, and both touch hooks return
 * isEnabled(), which is false here, so an unhandled event is not taken. All states share the
 * single controller in the static field, set by FastSwitchController's constructor.
 */
package com.uc.browser.webwindow.fastswitch;

import android.view.MotionEvent;

public class SwitchState {
    static FastSwitchController controller;

    SwitchState() {
    }

    protected boolean isEnabled() {
        return false;
    }

    boolean onInterceptTouch(MotionEvent event) {
        return isEnabled();
    }

    boolean onHandleTouch(MotionEvent event) {
        return isEnabled();
    }

    void onEnter() {
    }

    void onExit() {
    }

    void onFadeFinished() {
    }
}
