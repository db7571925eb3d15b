package com.uc.framework.theme;

import android.graphics.drawable.ColorDrawable;

/** A drawable of one colour, from the theme's colours. */
public class SolidColorDrawable extends ColorDrawable {
    public SolidColorDrawable(int color) {
        super(color);
    }
}
