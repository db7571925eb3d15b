/*
 * Moves a value linearly to target, starting from where it stood at the first interpolate call
 * after started was set, at a rate fixed by setDistance.
 */
package com.uc.widget.swipe;

/**
 * Tween animation helper for linear value transitions.
 */
final class Tween {

    private long startTime;
    private long duration;
    private float startValue;
    private long durationPerUnit;
    float target;
    boolean started;

    public Tween() {
        started = true;
        startTime = 0L;
        duration = 100L;
        startValue = 0.0f;
        target = 0.0f;
        durationPerUnit = 100L;
        duration = (long) ((SwitchAnimation.durationScale / 100.0f) * 100.0f);
    }

    /**
     * Calculate interpolated value between start and target based on time elapsed.
     */
    protected final float interpolate(float current) {
        long now = System.currentTimeMillis();

        if (started) {
            started = false;
            startTime = now;
            startValue = current;
            float dist = target - current;
            if (dist < 0f) {
                dist = -dist;
            }
            // The gap is truncated to a whole number. A gap of 1 takes durationPerUnit, while any
            // gap under 1 yields 0 and falls back to 100 ms.
            duration = ((long) (dist / 1.0f)) * durationPerUnit;
            if (duration == 0) {
                duration = 100L;
            }
        }

        // After the first call the current argument is ignored, and capping elapsed makes the
        // result land exactly on target.
        long elapsed = now - startTime;
        if (elapsed > duration) {
            elapsed = duration;
        }

        float range = target - startValue;
        float t = (float) elapsed / duration;
        return (t * range) + startValue;
    }

    /**
     * Set the transition distance - calculates durationPerUnit.
     */
    public final void setDistance(float distance) {
        if (distance < 0f) {
            distance = -distance;
        }
        durationPerUnit = (long) ((distance / SwitchAnimation.durationScale) * 100.0f);
        duration = durationPerUnit;
    }
}
