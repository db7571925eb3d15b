package com.uc.util.gesture;

import android.content.Context;
import android.view.ViewConfiguration;

import com.uc.util.hosts.ActionCallback;

/**
 * The state of a double-tap detection that a view's touch handling keeps up to date: the last
 * down and up, whether a second tap is awaited, and the slops (squared) within which a tap
 * counts. The listener hears each double tap.
 */
public class DoubleTapDetector {
    public static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

    public boolean waitingForSecondTap;
    public int lastDownX;
    public int lastDownY;
    public long lastDownTime;
    public long lastUpTime;
    public int touchSlopSquare;
    public int doubleTapSlopSquare;
    public ActionCallback listener;

    public DoubleTapDetector(Context context) {
        if (context != null) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            int touchSlop = configuration.getScaledTouchSlop();
            touchSlopSquare = touchSlop * touchSlop;
            int doubleTapSlop = configuration.getScaledDoubleTapSlop();
            doubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
        }
    }
}
