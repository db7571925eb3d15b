package com.uc.util.hosts;

import android.content.Context;
import android.view.ViewConfiguration;

public final class TapTracker {

    /**
     * Read once when the class loads.
     */
    public static final int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
    private Context context;
    public boolean isPending = false;
    public int downX;
    public int downY;
    public int touchSlopSquare;
    public int doubleTapSlopSquare;
    public long lastClickTime;
    public long lastTapTime;
    public ActionCallback listener;

    /**
     * Slops are stored squared so distance checks need no square root. With a null context both
     * stay 0.
     */
    public TapTracker(Context ctx) {
        context = ctx;
        if (null != context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            int touchSlop = configuration.getScaledTouchSlop();
            touchSlopSquare = touchSlop * touchSlop;
            int doubleTapSlop = configuration.getScaledDoubleTapSlop();
            doubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
        }
    }

}
