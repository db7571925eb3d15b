/*
 * Serial state of kind 1 holding an anchor point, a scale factor and a duration factor.
 */
package com.MelvaLor.webkit;

final class ZoomStateMotion extends SerialBase {
    int anchorX;
    float scaleFactor;
    int anchorY;
    float durationFactor;

    @Override
    final int getKind() {
        return 1;
    }
}
