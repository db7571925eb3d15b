/*
 * Settings for one confetti burst: image, count, fall duration, size, repeat schedule and variant.
 */
package com.uc.browser.confetti;

import android.graphics.Bitmap;

public final class ConfettiConfig {
    public Bitmap bitmap;
    public int count = 1;
    public float duration = 2.0f;
    public int particleSize;
    public int repeatDelay;
    public int repeatTimes = 1;
    public int variant;
}
