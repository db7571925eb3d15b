/*
 * A label drawable for row right icons: BookmarkTabPanel.createRightIcon measures it and fills its
 * padding and size fields. refresh then passes width and height to the rows. At draw time it
 * paints from those bounds.
 */
package com.uc.browser.bookmark;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws an optional pressed background, then the icon, then text right of the icon.
 * createRightIcon in BookmarkTabPanel fills the size fields.
 */
final class RightIconDrawable extends Drawable {
    final BookmarkTabPanel window;
    Paint paint;
    Drawable background;
    Drawable icon;
    String text;
    int paddingLeft = 0;
    int paddingRight = 0;
    int paddingTop = 0;
    int paddingBottom = 0;
    int interval = 0;
    /**
     * Width and height are the measured size that refresh passes to setRightIconSize.
     */
    int width = 0;
    int height = 0;

    public RightIconDrawable(BookmarkTabPanel w, Drawable background, Drawable icon, String text) {
        super();
        window = w;
        this.background = background;
        this.icon = icon;
        this.text = text;
        this.paint = new Paint();
        this.paint.setTextAlign(Paint.Align.LEFT);
        this.paint.setAntiAlias(true);
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.background != null) {
            this.background.draw(canvas);
        }
        this.icon.draw(canvas);

        Rect rect = new Rect();
        // Only the first character is measured, to get a text height for vertical centering.
        this.paint.getTextBounds(this.text, 0, 1, rect);

        int textX = this.icon.getBounds().right + this.interval;
        // Centers the text baseline: bounds height 36 and glyph height 14 give 18 + 7 - 1 = 24.
        // The text x is the icon's right edge plus interval; for example, 32 + 4 = 36.
        int textY = getBounds().height() / 2 + rect.height() / 2 -1;

        canvas.drawText(this.text, textX, textY, this.paint);
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter filter) {
    }

    @Override
    public final int getOpacity() {
        return 0;
    }
}
