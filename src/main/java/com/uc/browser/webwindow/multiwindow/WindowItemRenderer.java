package com.uc.browser.webwindow.multiwindow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.MelvaLor.internet.org.R;
import com.uc.addon.sdk.remote.protocol.StringUtil;
import com.uc.framework.FloatWindow;
import com.uc.framework.WindowView;
import com.uc.framework.theme.SolidColorDrawable;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.system.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws scaled window bitmap and/or WindowView.
 */
public final class WindowItemRenderer {

    // The Bitmap.Config used to create item bitmaps.
    static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    // All bitmaps used to render items.
    final List bitmaps;

    //item放大到1的时候rect
    Rect itemRect;

    //item放大到1的时候rectF
    RectF itemRectF;

    // Reusable Rects.
    private Rect srcRect;
    /**
     * Covers the same area as itemRect; it receives the item's cover paint in the bitmap path.
     */
    private Rect barRect;

    // Solid color drawable used for backgrounds, marks and the divider line.
    private SolidColorDrawable divider;

    // Whether the incognito background color is used.
    boolean highlighted;
    /**
     * divider uses this instead of bgColor when highlighted is true.
     */
    private int incognitoBgColor;
    private int bgColor;

    // The paint used to draw texts in title bar.
    private Paint textPaint;
    private int textSize;
    private int currTextColor;

    private int pressedColor;

    // Icon of the close button.
    private Drawable closeIcon;

    // The width and height of the window.
    int viewWidth;
    private int viewHeight;

    // Paint used to draw bitmap.
    private Paint bitmapPaint;

    // The space between the left edge of the view and the left edge of the
    // title text.
    private int paddingLeft;

    // The width of the current window mark.
    private int markWidth;

    // The color of the current window mark.
    private int markColor;

    // Scale thresholds used to fade the title bar and to choose between
    // drawing the bitmap and the live WindowView.
    private final float fadeStart;
    private final float fadeEnd;

    /** A pre-calculated value for (255 / (fadeStart - fadeEnd)). */
    private final float alphaScale;

    // Title bar height.
    final int titleHeight;

    // Tool bar height.
    private final int toolbarHeight;

    // Width of the close button.
    final int rightInset;

    // The close icon dimensions.
    private int thumbWidth;
    private int thumbHeight;

    public WindowItemRenderer() {
    	    	
        bitmaps = new ArrayList(10);
        itemRect = new Rect();
        itemRectF = new RectF();
        srcRect = new Rect();
        barRect = new Rect();
        divider = new SolidColorDrawable(0);
        highlighted = false;
        textPaint = new Paint();
        bitmapPaint = new Paint();
        fadeStart = 1.0f;
        fadeEnd = 0.632f;
        // About 255 / 0.368, roughly 692.9. Alpha rises from 0 at scale 1.0 to 255 at scale 0.632;
        // at scale 0.8 it is about 138.
        alphaScale = 255 / (fadeStart - fadeEnd);

        ThemeManager.getInstance().getResources();
        
        titleHeight = (int) ThemeResources.getDimen(R.dimen.titlebar_height);
        
        toolbarHeight = (int) ThemeResources.getDimen(R.dimen.toolbar_height);

        // The close button area is as wide as the tool bar is high.
        rightInset = toolbarHeight;
                
        thumbWidth = (int) ThemeResources.getDimen(R.dimen.ac_multiwin_titlebar_img_width);        
        
        thumbHeight = (int) ThemeResources.getDimen(R.dimen.ac_multiwin_titlebar_img_height);
        
        textSize = (int) ThemeResources.getDimen(R.dimen.ac_multiwin_titlebar_text_size);
        
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(textSize);

        paddingLeft = (int) ThemeResources.getDimen(R.dimen.ac_multiwin_titlebar_padding_left);

        markWidth = (int) ThemeResources.getDimen(R.dimen.ac_multiwin_titlebar_current_window_mark_width);
        // Colors and the close icon are cached here and change only when loadColors() is called
        // again.
        loadColors();
    }

    /**
     * Set width and height of the view.
     *
     * @param w of the view.
     * @param h of the view.
     */
    final void setSize(int w, int h) {
        viewWidth = w;
        viewHeight = h;

        // Portrait mode or landscape mode.
        boolean portrait = viewHeight >= viewWidth;

        // Leave room for the tool bar in portrait mode.
        int bottom = viewHeight - (portrait ? toolbarHeight : 0);

        // Content bounds below the title bar.
        itemRect.set(0, titleHeight, viewWidth, bottom);

        // Bounds covered by the item's cover paint.
        barRect.set(0, titleHeight, viewWidth, bottom);
    }

    /**
     * Recycles and clears all cached bitmaps.
     */
    final void recycleBitmaps() {
        int size = bitmaps.size();
        for (int i = 0; i < size; i++) {
            Bitmap bm = (Bitmap) bitmaps.get(i);
            // Entries may already be null; only non-null bitmaps are recycled.
            if (bm != null) {
                bm.recycle();
                bitmaps.set(i, null);
            }
        }
        bitmaps.clear();
    }

    /**
     * Draw an item.
     *
     * @param canvas to draw the item.
     * @param item to be to be drawn.
     * @param windowIndex of the WindowView of current item in the floatwindow.
     * @param floatwindow of all WindowViews.
     */
    final void drawItem(Canvas canvas, ThumbnailSprite item, int windowIndex,
                        FloatWindow floatwindow) {
        if (canvas == null || item == null || floatwindow == null) {
            return;
        }

        // Get the currently scaled bounding box.
        if (!item.computeBounds(itemRectF)) {
            // Items with no current bounds are not drawn.
            return;
        }

        // Skip items outside the view.
        if (!itemRectF.intersects(0, 0, viewWidth, viewHeight)) {
            return;
        }

        // Prepare to draw the thumbnail and the title.
        canvas.save();

        // Translate the canvas to the starting point of the item.
        canvas.translate(itemRectF.left, itemRectF.top);

        // Window title.
        String text = item.selected ? item.title : item.url;

        Bitmap itemBitmap = item.bitmap;
        // The live WindowView is used while scale is above 0.632 or when no bitmap exists. The
        // cached bitmap is used only at scale 0.632 or below.
        if (itemBitmap == null || item.scale > fadeEnd) {
            // Draw the live WindowView.
            WindowView wv = floatwindow.peekWindow(windowIndex);
            if (wv != null) {
                canvas.scale(item.scale, item.scale);
                wv.draw(canvas);

                // Integer.MIN_VALUE asks drawContent to derive alpha from the scale and to paint
                // the title background.
                drawContent(canvas, item.closeHighlighted, text, item.loading,
                        item.scale, Integer.MIN_VALUE);

                // Draw the tool bar background, fading with the scale.
                float scale = item.scale;
                // The tool bar background is not drawn in tablet landscape.
                if (!SystemUtil.isTabletLandscape) {
                    int a = (int) (alphaScale * (fadeStart - scale));
                    // Exact equality with fadeEnd forces full opacity there.
                    if (a > 255 || fadeEnd == scale) {
                        a = 255;
                    }
                    // At scale 1.0 or above, alpha is zero or less and the background is skipped.
                    if (a > 0) {
                        divider.setBounds(0, viewHeight - toolbarHeight,
                                viewWidth + 1, viewHeight + 1);
                        divider.setColor(highlighted ? incognitoBgColor : bgColor);
                        divider.setAlpha(a);
                        divider.draw(canvas);
                    }
                }

                // draw divider
                divider.setBounds(viewWidth - 2, 0,
                        viewWidth + 2, viewHeight + 1);
                divider.setColor(highlighted ? incognitoBgColor : bgColor);
                divider.setAlpha(255);
                divider.draw(canvas);
            }
        } else if (itemBitmap != null) {
            // Draw only the scaled bitmap.
            canvas.scale(item.scale, item.scale);
            srcRect.set(0, 0, itemBitmap.getWidth(), itemBitmap.getHeight());
            bitmapPaint.setAlpha(item.alpha);
            canvas.drawBitmap(itemBitmap, srcRect, itemRect, bitmapPaint);

            // Add title bar.
            drawContent(canvas, item.closeHighlighted, text, item.loading,
                    item.scale, item.shadowAlpha);

            // Draw the cover over the item.
            if (item.paint != null && item.paint.getAlpha() != 0) {
                // Only a cover paint that is not fully transparent is drawn over the content.
                canvas.drawRect(barRect, item.paint);
            }
        }

        canvas.restore();
    }

    /**
     * The methods draws the title bar and its context.
     *
     * @param canvas to draw.
     * @param highlight the close button or not.
     * @param title of the item.
     * @param loading whether to draw the current window mark.
     * @param scale of the bitmap.
     * @param alpha to address the transparency of the title bar.
     */
    private void drawContent(Canvas canvas, boolean highlight, String title,
                             boolean loading, float scale, int alpha) {
        // Integer.MIN_VALUE marks the alpha as not supplied. Only then is alpha derived from the
        // scale and the title background drawn.
        boolean defaultAlpha = alpha == Integer.MIN_VALUE;
        if (defaultAlpha) {
            alpha = (int) (alphaScale * (1.0f - scale));
        }
        // The derived alpha goes negative above scale 1.0 and past 255 below 0.632, so it is
        // clamped to 0..255.
        if (alpha > 255) {
            alpha = 255;
        } else if (alpha < 0) {
            alpha = 0;
        }

        // If alpha value is the default value, draw the title background.
        if (defaultAlpha) {
            // Draw the background of the title bar.
            divider.setBounds(0, 0, viewWidth + 1, titleHeight);
            divider.setColor(highlighted ? incognitoBgColor : bgColor);
            divider.setAlpha(alpha);
            divider.draw(canvas);
        }

        // Draw the current window mark.
        if (loading) {
            float textH = textPaint.getTextSize();
            // Centers the mark vertically over the text height inside the title bar.
            float offsetY = (titleHeight - textH) * 0.5f;
            divider.setBounds(0, (int) offsetY, markWidth, (int) (offsetY + textH));
            divider.setColor(markColor);
            divider.setAlpha(alpha);
            divider.draw(canvas);
        }

        // Draw the title, clipped before the close button.
        if (!StringUtil.isEmpty(title)) {
            // Set the text color.
            int color = currTextColor;

            if (loading) {
                color = markColor;
            }
            // Apply the alpha value to the color.
            int argb = Color.argb(alpha, Color.red(color), Color.green(color),
                    Color.blue(color));
            textPaint.setColor(argb);

            // Calculate the baseline to draw the text.
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Centers the text vertically. Example: titleHeight 100, top -30 and bottom 8 give 50
            // + 11 = 61.
            float baseLine = 0.5f * titleHeight -
                    0.5f * (fontMetrics.top + fontMetrics.bottom);

            // Draw the text.
            canvas.save();
            // Keeps the title text out of the close button area.
            canvas.clipRect(0, 0, viewWidth - rightInset, titleHeight);
            canvas.drawText(title, paddingLeft, baseLine, textPaint);
            canvas.restore();
        }

        // Draw the highlighting close button.
        if (highlight) {
            // The alpha is not set here, so this keeps the alpha last applied to divider.
            divider.setColor(pressedColor);
            divider.setBounds(viewWidth - rightInset, 0, viewWidth, titleHeight);
            divider.draw(canvas);
        }

        // Draw the close button.
        int left = viewWidth - (rightInset + thumbWidth) / 2;
        // Equals (titleHeight - thumbHeight) / 2 up to rounding. Example: 96 and 32 give 32.
        int top = titleHeight - (titleHeight + thumbHeight) / 2;

        Drawable iconDrawable = closeIcon;
        if (iconDrawable != null) {
            iconDrawable.setBounds(left, top,
                    left + thumbWidth, top + thumbHeight);
            iconDrawable.setAlpha(alpha);
            iconDrawable.draw(canvas);
        }
    }

    /**
     * Load color resource and cache.
     */
    final void loadColors() {
        ThemeResources res = ThemeManager.getInstance().getResources();

        // Cache the graphics.
        incognitoBgColor = res.getColor("multi_window_manager_tool_layer_bg_incognito");
        bgColor = res.getColor("multi_window_manager_tool_layer_bg");

        // Cache the title colors.
        currTextColor = res.getColor("multi_window_title_curr_text_color");    
        
        pressedColor = res.getColor("multi_window_title_btn_pressed");

        closeIcon = res.getDrawable("multi_window_cancle_btn_current.png");

        markColor = res.getColor("multi_window_manager_current_window_mark_color");
    }
}
