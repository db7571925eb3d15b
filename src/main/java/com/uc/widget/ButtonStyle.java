/*
 * Supplies a button's pressed look: a round-rect color and corner radius, or normal and pressed
 * drawables.
 */
package com.uc.widget;

import android.graphics.drawable.Drawable;

public interface ButtonStyle {

    boolean isRoundRect();

    Drawable getNormalDrawable();

    Drawable getPressedDrawable();

    int getColor();

    int getCornerRadius();
}
