package com.uc.util.hosts;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * state and startTime start at -1; the interpolator defaults to linear.
 */
public final class AnimationParams {

    public int state = -1;
    public int fromValue;
    public int toValue;
    public long duration;
    public Object tag;
    public long startTime = -1;
    public boolean finished;
    public Interpolator interpolator = new LinearInterpolator();

}
