/*
 * Holds an anchor point with a start and current scale for its owner; reset zeroes everything
 * except currentScale, which goes back to 1.0.
 */
package com.MelvaLor.webkit;

final class ViewportSnapshot {
    int anchorX;
    int anchorY;
    float startScale;
    float currentScale;
    final ZoomManager owner;

    final void reset() {
        anchorX = 0;
        anchorY = 0;
        startScale = 0.0f;
        currentScale = 1.0f;
    }

    ViewportSnapshot(ZoomManager owner) {
        this.owner = owner;
        reset();
    }
}
