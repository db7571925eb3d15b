/*
 * Round-rect style with no drawables, a themed mask color for the pressed fill and zero corner
 * radius; subclasses may override the color and the radius.
 */
package com.uc.widget;

import android.graphics.drawable.Drawable;

import com.uc.util.resource.ResourceHelper;

/**
 * 默认按钮风格
 */

public abstract class DefaultButtonStyle implements ButtonStyle {

    @Override
    public final Drawable getNormalDrawable() {
        // Null is fine here because PressedStateView reads drawables only when isRoundRect is
        // false.
        return null;
    }

    @Override
    public final Drawable getPressedDrawable() {
        return null;
    }

    @Override
    public final boolean isRoundRect() {
        return true;
    }

    @Override
    public int getColor() {
        return ResourceHelper.getColor("click_mask_button_default_color");
    }

    @Override
    public int getCornerRadius() {
        return 0;
    }
}
