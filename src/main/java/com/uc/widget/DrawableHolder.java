package com.uc.widget;

import android.graphics.drawable.Drawable;

/**
 * Holds a drawable that is swapped on a theme change.
 */
public final class DrawableHolder {
    public Drawable drawable;
}
