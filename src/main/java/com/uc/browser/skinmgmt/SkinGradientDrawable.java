/*
 * Fills its bounds with a vertical fade of one fixed color, transparent at the top and opaque
 * toward the bottom. setBounds rebuilds the per-stop colors and the LinearGradient shader for the
 * new top and bottom. draw then fills the bounds rectangle with that shader, so setBounds must run
 * before a visible draw.
 */
package com.uc.browser.skinmgmt;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class SkinGradientDrawable extends Drawable {
    private LinearGradient gradient;
    /**
     * Each stop position pairs with the gradientAlphas entry at the same index; e.g. stop 0.37
     * gets alpha 0.65, which setBounds turns into (int)(255*0.65) = 165.
     */
    private float[] gradientStops = {0.0f, 0.11f, 0.25f, 0.37f, 0.6f, 1.0f};
    private float[] gradientAlphas = {0.0f, 0.0f, 0.25f, 0.65f, 1.0f, 1.0f};
    private int[] gradientColors = new int[6];
    private Paint paint = new Paint(1);
    int color = 15527148;
    /**
     * The components are taken once from the initial color when the instance is built.
     */
    int red = Color.red(color);
    int green = Color.green(color);
    int blue = Color.blue(color);

    public static float getAlphaFactor() {
        return 0.6f;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        for (int index = 0; index < this.gradientColors.length; index++) {
            this.gradientColors[index] = Color.argb((int) (255.0f * this.gradientAlphas[index]), this.red, this.green, this.blue);
        }
        this.gradient = new LinearGradient((float) left, (float) top, (float) left, (float) bottom, this.gradientColors, this.gradientStops, Shader.TileMode.CLAMP);
        this.paint.setShader(this.gradient);
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        if (!(this.color == 0)) {
            canvas.drawRect(getBounds(), this.paint);
        }
    }

    /**
     * Alpha and color-filter requests are ignored; the fade's alphas come only from
     * gradientAlphas.
     */
    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        return 0;
    }
}
