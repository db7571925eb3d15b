package com.uc.framework.theme;

import android.graphics.drawable.Drawable;

/** The three-part background (left, middle at an anchor, right) under the name its users give it. */
public class MultiPartDrawable extends SegmentedDrawable {
    public MultiPartDrawable(Drawable[] parts) {
        super(parts);
    }
}
