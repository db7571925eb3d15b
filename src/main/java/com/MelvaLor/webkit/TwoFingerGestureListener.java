/*
 * Receives the begin, each step and the end of a two-finger scale gesture from the detector.
 */
package com.MelvaLor.webkit;

public interface TwoFingerGestureListener {
    boolean onScaleBegin(TwoFingerGestureDetector twoFingerGestureDetector);
    boolean onScale(TwoFingerGestureDetector twoFingerGestureDetector);
    void onScaleEnd(TwoFingerGestureDetector twoFingerGestureDetector);
}
