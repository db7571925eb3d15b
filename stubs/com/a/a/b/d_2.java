/*
 * Stand-in for the display options of the app's obfuscated copy of Universal Image Loader 1.8.x
 * (com.a.a.b.d_2 = DisplayImageOptions), built by e_2. It holds the served 1.8.4 options and the
 * loading and fail drawables, which 1.8.4 takes only as resource ids.
 */
package com.a.a.b;

import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class d_2 {
    final DisplayImageOptions options;
    final Drawable loading;
    final Drawable fail;

    d_2(DisplayImageOptions options, Drawable loading, Drawable fail) {
        this.options = options;
        this.loading = loading;
        this.fail = fail;
    }
}
