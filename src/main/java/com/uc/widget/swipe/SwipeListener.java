package com.uc.widget.swipe;

/**
 * Callback interface for gesture detection events.
 */
public interface SwipeListener {

    /**
     * Both callbacks receive the detector, whose midpoint and offset fields hold the gesture
     * state.
     */
    boolean onSwipeStart(SwipeDetector swipe);

    boolean onSwipeEnd(SwipeDetector swipe);
}
