/*
 * Scale from surface pixels to world units at drawing depth.
 */
package com.uc.browser.confetti;

final class Viewport {
    float depth;
    float pixelSize;
    float halfWidth;
    float halfHeight;

    public Viewport() {
    }
}
