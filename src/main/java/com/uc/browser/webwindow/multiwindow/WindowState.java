package com.uc.browser.webwindow.multiwindow;

import android.view.MotionEvent;

/**
 * Base state of the pager's state machine; all states act on the shared pager.
 */
public class WindowState {
    /**
     * Shared by every state; it must be assigned before any state method runs.
     */
    static PagerController pager;
    boolean active = false;

    boolean isActive() {
        return this.active;
    }

    boolean handleTouch(MotionEvent event) {
        return this.isActive();
    }

    void onReset() {
        this.active = false;
    }

    void onHold() {
    }

    void onEnter() {
    }
}
