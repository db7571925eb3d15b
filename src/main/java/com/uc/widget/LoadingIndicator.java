package com.uc.widget;

import android.graphics.drawable.Drawable;

import com.uc.util.hosts.ThemeResources;

/**
 * The state of the spinner a web view draws over itself while a page loads: whether it shows,
 * when it started, its angle and the drawable it turns.
 */
public final class LoadingIndicator {
    public boolean active;
    public boolean showing;
    public boolean completed;
    public boolean themeApplied;
    public long startTime;
    public long lastFrameTime;
    public float rotation;
    public Drawable drawable;
    public int drawableWidth;
    public int drawableHeight;

    public LoadingIndicator() {
        drawable = ThemeResources.getDrawable("bookmarksyncloading.png");
        if (drawable != null) {
            drawableWidth = drawable.getIntrinsicWidth();
            drawableHeight = drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, drawableWidth, drawableHeight);
        }
    }
}
