package com.uc.browser.search;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * The search engine's icon at the left of the search box: the icon (iconWidth x iconHeight) after
 * leftMargin, centred in totalHeight, with rightMargin after it.
 */
public final class EngineIconDrawable extends Drawable {
    public Drawable icon;
    public int leftMargin;
    public int rightMargin;
    public int totalHeight;
    public int iconWidth;
    public int iconHeight;

    @Override
    public final void draw(Canvas canvas) {
        if (icon == null) {
            return;
        }
        int save = canvas.save();
        canvas.translate(getBounds().left + leftMargin, getBounds().top + (totalHeight - iconHeight) / 2);
        icon.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public final int getIntrinsicWidth() {
        return leftMargin + iconWidth + rightMargin;
    }

    @Override
    public final int getIntrinsicHeight() {
        return totalHeight;
    }

    @Override
    public final void setAlpha(int alpha) {
        if (icon != null) {
            icon.setAlpha(alpha);
        }
    }

    @Override
    public final void setColorFilter(ColorFilter filter) {
        if (icon != null) {
            icon.setColorFilter(filter);
        }
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
