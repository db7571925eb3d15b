package com.uc.util.hosts;

import android.content.Context;

import com.uc.util.gesture.DoubleTapDetector;

/** The double-tap detection a page's scale handling uses: a double tap zooms the page. */
public final class ScaleDetector extends DoubleTapDetector {
    public ScaleDetector(Context context) {
        super(context);
    }
}
