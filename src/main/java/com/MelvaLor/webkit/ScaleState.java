/*
 * Holder of a scale, a FloatPoint and a locked flag; a new state is unlocked and has a null point.
 */
package com.MelvaLor.webkit;

public final class ScaleState
{
    boolean locked;
    FloatPoint point;
    float scale;

    public ScaleState() {
        this.locked = false;
    }
}
