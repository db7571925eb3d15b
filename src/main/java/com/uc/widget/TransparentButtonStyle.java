/*
 * Drawable-mode style, so PressedStateView draws the normal or pressed drawable. Both default to a
 * new, fully transparent ColorDrawable on each call and may be overridden, while color and radius
 * stay 0.
 */
package com.uc.widget;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * 镂空按钮风格
 */
public abstract class TransparentButtonStyle implements ButtonStyle {
    @Override
    public final int getColor() {
        return 0;
    }

    @Override
    public final boolean isRoundRect() {
        return false;
    }

    @Override
    public Drawable getNormalDrawable() {
        return new ColorDrawable(0);
    }

    @Override
    public Drawable getPressedDrawable() {
        return new ColorDrawable(0);
    }

    @Override
    public final int getCornerRadius() {
        return 0;
    }
}
