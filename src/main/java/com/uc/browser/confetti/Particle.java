/*
 * State of one confetti piece: top-left pixel position, rotation in degrees, speeds per second and
 * drawn size, all filled in on its first drawn frame.
 */
package com.uc.browser.confetti;

import android.graphics.Bitmap;

final class Particle {
    float x;
    float y;
    float rotation;
    float speedY;
    float rotationSpeed;
    int width;
    int height;
    boolean initialized = false;
    int size = 40;
    float duration = 2.0f;
    int variant;
    Bitmap bitmap;

    public Particle(int size, int variant, Bitmap bitmap) {
        this.size = size;
        this.variant = variant;
        this.bitmap = bitmap;
    }

    @Override
    public final String toString() {
        return "x = " + this.x + " y = " + this.y;
    }
}
