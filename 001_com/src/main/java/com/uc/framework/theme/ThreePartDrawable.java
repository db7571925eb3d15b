package com.uc.framework.theme;

import android.graphics.drawable.Drawable;

/** The three-part background (left, middle at an anchor, right) under the name its users give it. */
public class ThreePartDrawable extends SegmentedDrawable {
    public ThreePartDrawable(Drawable[] parts) {
        super(parts);
    }
}
