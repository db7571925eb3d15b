/*
 * Draws a horizontal progress bar from two drawables. The background stretches across the whole
 * view, and the foreground's width is the progress percentage of the view's width. Either drawable
 * may be null, and then it is not drawn.
 */
package com.uc.browser.toolbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class ToolBoxProgressBar extends View {
    Drawable foregroundDrawable;
    Drawable backgroundDrawable;
    /**
     * Always 0 to 100, because setProgress clamps every value it stores.
     */
    private int progress = 0;

    public ToolBoxProgressBar(Context context) {
        super(context);
    }

    public ToolBoxProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ToolBoxProgressBar(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (this.backgroundDrawable != null) {
            this.backgroundDrawable.setBounds(0, 0, width, height);
            this.backgroundDrawable.draw(canvas);
        }
        if (this.foregroundDrawable != null) {
            // The foreground width is progress × width / 100 in integer math, multiplied first.
            // For example, 40 on a 250-pixel view gives 10000 / 100 = 100 pixels.
            this.foregroundDrawable.setBounds(0, 0, (this.progress * width) / 100, height);
            this.foregroundDrawable.draw(canvas);
        }
    }

    /**
     * Clamps to 0 to 100, so 150 becomes 100 and -5 becomes 0. It then invalidates the view so
     * onDraw repaints the new width.
     */
    public final void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }
        this.progress = progress;
        invalidate();
    }
}
