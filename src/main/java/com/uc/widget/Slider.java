package com.uc.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The app's slider (see BrightnessSlider) under the names its users call: the thumb, the filled
 * track and a redraw.
 */
public class Slider extends BrightnessSlider {
    public Slider(Context context) {
        super(context);
    }

    public void setThumbDrawable(Drawable drawable) {
        setThumb(drawable);
    }

    /** The part of the track up to the thumb. */
    public void setTrackDrawable(Drawable drawable) {
        setTrack(drawable);
    }

    public void setProgressDrawable(Drawable drawable) {
        setTrack(drawable);
    }

    /** Redraws after its drawables changed; flags are not used. */
    public void refreshDrawables(int flags) {
        requestLayout();
        invalidate();
    }
}
