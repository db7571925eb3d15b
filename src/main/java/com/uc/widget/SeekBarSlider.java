package com.uc.widget;

import android.content.Context;

/**
 * A slider whose range its users set as minLevel and maxLevel before it is shown.
 */
public class SeekBarSlider extends Slider {
    public int minLevel;
    public int maxLevel = 100;

    public SeekBarSlider(Context context) {
        super(context);
    }

    /** How far the thumb may reach past either end of the track, in pixels (SeekBar's thumb offset). */
    public void setThumbOffset(int thumbOffset) {
        setOvershoot(thumbOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        min = minLevel;
        max = maxLevel;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
