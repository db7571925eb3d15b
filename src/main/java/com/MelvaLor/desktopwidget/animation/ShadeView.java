/*
 * Dims whatever lies beneath it by filling its whole area with black paint whose alpha other code
 * controls: FloatPieController sets 153 in show, and ShadeAlphaListener changes it while fading.
 */
package com.MelvaLor.desktopwidget.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.view.View;

public final class ShadeView extends View
{
    Paint paint = new Paint();

    public ShadeView(Context context)
    {
        super(context);

        paint.setColor(Color.BLACK);
        paint.setStyle(Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    protected final void onDraw(Canvas canvas)
    {
        // Fills from the top-left corner to the view's current size, so it covers whatever area
        // its window is given.
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
