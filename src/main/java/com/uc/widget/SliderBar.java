package com.uc.widget;

import android.content.Context;

/**
 * A slider whose range its users set as minValue and maxValue, and whose listener they set as
 * listener or sliderListener, before it is shown.
 */
public class SliderBar extends Slider {
    public int minValue;
    public int maxValue = 100;
    public SliderListener sliderListener;
    /** How the bar is drawn; only kept for its users. */
    public int mode;

    public SliderBar(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStyle(int style) {
        this.mode = style;
    }

    /** Moves the thumb to value. */
    public void setThumbPosition(int value) {
        applyRange();
        setProgress(value);
    }

    private void applyRange() {
        min = minValue;
        max = maxValue;
        if (listener == null) {
            listener = sliderListener;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        applyRange();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
