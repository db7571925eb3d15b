package com.MelvaLor.webkit;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;

/** The web view as its touch and event handling sees it. */
interface WebViewEventListener {
    Looper getHandlerLooper();

    Context getWebContext();

    void forwardTouchEvent(MotionEvent motionEvent, int action);

    boolean hitTestEditable(MotionEvent motionEvent);

    void setScrollEnabled(boolean enabled);

    void clearHitTestResult();

    void sendNavigationEvent(int event);

    boolean isNodePlugin();

    boolean isNodeEditText();

    void setNeedsRedraw();

    void setPendingInvalidate(boolean pending);

    boolean isZoomReady();

    void clearSelectionState();

    boolean isDrawingEnabled();

    void trackVelocity(MotionEvent motionEvent);

    void releaseVelocityTracker();

    boolean isBusy();

    boolean isEditing();

    boolean isInputActive();

    void updateInputSelection(int x, int y);

    void setPendingRefresh();

    boolean isAnimating();
}
