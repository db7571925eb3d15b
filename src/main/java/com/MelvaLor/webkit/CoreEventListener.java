package com.MelvaLor.webkit;

import android.os.Looper;
import android.view.MotionEvent;

/** The core thread as the view side sees it: touches, network release and prefetch. */
interface CoreEventListener {
    void releaseNetwork();

    void updateTouchTime(long lastTouchTime);

    Looper getLooper();

    boolean handleTouchEvent(TouchTarget touchTarget, MotionEvent motionEvent, int action, int flags);

    boolean isInPluginBound(int x, int y);

    void prefetch();
}
