package com.uc.browser.webwindow.multiwindow;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.uc.util.hosts.ThemeResources;

/**
 * Draws the frame under each card of the card layer, in the tool layer's colour of the current
 * mode (incognito or not), so that cards stand apart from the layer behind them.
 */
final class CardDrawer {
    /** Set by the presenter when the no-trace mode changes; the next draw uses its colour. */
    boolean incognito;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor;
    private int incognitoColor;
    private boolean colorsLoaded;
    private final RectF frame = new RectF();

    final void onThemeChanged() {
        colorsLoaded = false;
    }

    /** Forgets the colours read for the last show; they are read again on the next draw. */
    final void reset() {
        colorsLoaded = false;
        frame.setEmpty();
    }

    final void release() {
        paint = null;
    }

    final void drawFrame(Canvas canvas, ThumbnailSprite sprite) {
        if (paint == null || !sprite.computeBounds(frame)) {
            return;
        }
        if (!colorsLoaded) {
            normalColor = ThemeResources.getColor("multi_window_manager_tool_layer_bg");
            incognitoColor = ThemeResources.getColor("multi_window_manager_tool_layer_bg_incognito");
            colorsLoaded = true;
        }
        paint.setColor(incognito ? incognitoColor : normalColor);
        paint.setAlpha(sprite.alpha);
        float inset = -2.0F;
        frame.inset(inset, inset);
        canvas.drawRect(frame, paint);
    }
}
