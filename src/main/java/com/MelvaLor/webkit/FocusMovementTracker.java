/*
 * Keeps the last five focus-movement distances of a pinch in a ring buffer with their running sum
 * and count; ZoomGestureListener fills it on each step and compares the sum with the span change
 * to tell a pan from a zoom.
 */
package com.MelvaLor.webkit;

final class FocusMovementTracker {
    float[] history;
    final ZoomManager owner;
    int headIndex;
    float sumDistance;
    int sampleCount;

    // Clears the sliding window of recent focus movements.
    void reset() {
        int i = 0;
        sampleCount = 0;
        sumDistance = 0.0f;
        headIndex = 0;
        for (; i < 5; i++) {
            history[i] = 0.0f;
        }
    }

    FocusMovementTracker(ZoomManager owner) {
        this.owner = owner;
        history = new float[5];
        sampleCount = 0;
        sumDistance = 0.0f;
        headIndex = 0;
    }
}
