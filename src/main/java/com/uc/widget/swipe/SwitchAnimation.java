/*
 * Base for the window-switch animations. It defines the state ids passed to the host's switchTo,
 * the calls each animation implements, and the helpers they share. The touch history and
 * durationScale are static, so every instance reads and writes the same values.
 */
package com.uc.widget.swipe;

import android.graphics.Canvas;

import com.uc.util.hosts.ViewHelper2;

/**
 * Animation strategy for window switching.
 */
abstract class SwitchAnimation {

    public static final int stateIdle = ViewHelper2.nextId();
    public static final int stateNext = ViewHelper2.nextId();
    public static final int statePrev = ViewHelper2.nextId();
    public static final int stateBack = ViewHelper2.nextId();
    public static final int stateFling = ViewHelper2.nextId();
    public static final int stateHold = ViewHelper2.nextId();
    public static final int stateDrag = ViewHelper2.nextId();
    public static final int stateEdge = ViewHelper2.nextId();
    public static final int stateSnap = ViewHelper2.nextId();
    public static final int stateMove = ViewHelper2.nextId();
    public static final int stateSwitch = ViewHelper2.nextId();
    public static final int stateReturn = ViewHelper2.nextId();
    public static final int stateDone = ViewHelper2.nextId();

    /**
     * The newest sample is at index 2 and the oldest at 0; subclasses compare the two ends to
     * detect a flick.
     */
    protected static final float[] xHistory = new float[3];
    protected static final float[] yHistory = new float[3];
    /**
     * Percent scale read by Tween; at 100 a tween distance maps one-to-one to milliseconds per
     * unit.
     */
    static int durationScale = 100;

    protected Tween tween = new Tween();

    public SwitchAnimation() {
    }

    public abstract void layout();
    public abstract void draw(Canvas canvas);
    public abstract void onSwipe(SwipeDetector swipe);
    public abstract boolean step();
    public abstract void start(boolean forward, int direction);

    public void onSwipeBegin(SwipeDetector swipe) {
    }

    /**
     * Fills all three slots with the current point so differences start at zero.
     */
    protected static void initHistory(SwipeDetector swipe) {
        for (int i = 0; i < 3; i++) {
            xHistory[i] = swipe.currentX;
            yHistory[i] = swipe.currentY;
        }
    }

    protected static void pushHistory(SwipeDetector swipe) {
        for (int i = 0; i < 2; i++) {
            xHistory[i] = xHistory[i + 1];
            yHistory[i] = yHistory[i + 1];
        }
        xHistory[2] = swipe.currentX;
        yHistory[2] = swipe.currentY;
    }

    public void reset() {
    }

    /**
     * Caps a per-event move at 8 px either way, so one large jump cannot leap the animation ahead.
     */
    protected static float clamp(float offset) {
        if (offset > 8f) {
            offset = 8f;
        } else if (offset < -8f) {
            offset = -8f;
        }
        return offset;
    }
}
