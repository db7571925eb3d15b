/*
 * Paints its bounds with a linear gradient built from parallel arrays of colors and stop
 * positions. The shader is rebuilt inside setBounds from the new edges, so draw relies on
 * setBounds having run first; before that the paint carries no shader.
 */
package com.uc.browser.skinmgmt;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class LinearGradientDrawable extends Drawable {
    private LinearGradient gradientShader;
    private int[] gradientColors;
    private float[] gradientPositions;
    private Paint gradientPaint;
    private int orientation = GradientOrientation.VERTICAL;

    public LinearGradientDrawable(int[] colors, float[] positions) {
        this.gradientPaint = new Paint(1);
        // Colors and positions pair up by index, so arrays of different lengths are rejected here
        // instead of failing later inside LinearGradient.
        if (colors.length != positions.length) {
            throw new IllegalArgumentException("array size must be the same.");
        }
        this.gradientColors = colors;
        this.gradientPositions = positions;
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // orientation is private and never reassigned, so this vertical branch is the one taken:
        // the gradient runs from top to bottom along the left edge, and CLAMP repeats the end
        // colors outside that span.
        if (this.orientation == GradientOrientation.VERTICAL) {
            this.gradientShader = new LinearGradient((float) left, (float) top, (float) left, (float) bottom, this.gradientColors, this.gradientPositions, Shader.TileMode.CLAMP);
        } else if (this.orientation == GradientOrientation.HORIZONTAL) {
            this.gradientShader = new LinearGradient((float) left, (float) top, (float) right, (float) top, this.gradientColors, this.gradientPositions, Shader.TileMode.CLAMP);
        }
        this.gradientPaint.setShader(this.gradientShader);
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
    }

    @Override
    public final int getOpacity() {
        return 0;
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), this.gradientPaint);
    }
}
