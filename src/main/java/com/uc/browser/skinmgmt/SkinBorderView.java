/*
 * Draws a one-pixel anti-aliased outline around the view's measured bounds; setBorderColor stores
 * the color and invalidates, so the next onDraw repaints in it.
 */
package com.uc.browser.skinmgmt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class SkinBorderView extends View {
    private int borderColor = -2236963;
    private Paint paint;

    public SkinBorderView(Context context) {
        super(context);
    }

    @Override // android.view.View
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint is created on the first draw and reused, but its style and color are reapplied
        // on every draw, so a changed borderColor takes effect.
        if (this.paint == null) {
            this.paint = new Paint();
        }
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(1.0f);
        this.paint.setColor(this.borderColor);
        canvas.drawRect(0.0f, 0.0f, (float) getMeasuredWidth(), (float) getMeasuredHeight(), this.paint);
    }

    public final void setBorderColor(int i) {
        this.borderColor = i;
        invalidate();
    }
}
