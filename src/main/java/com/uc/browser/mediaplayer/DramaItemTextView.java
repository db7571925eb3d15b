/*
 * Draws the title area of a drama grid cell. The owner's play state picks a background colour and
 * a border colour. A playing cell also gets a marker in its bottom-right corner, and a downloaded
 * cell that is not playing gets a badge with centred text. All state is read from the owning
 * DramaItemView, and the badge's box and text origin are written back into the owner's flagRect
 * and flagPoint. The owner's static Paint is shared and is reset before each use, so settings from
 * an earlier draw do not carry over. When the owner has no play state, nothing is drawn, not even
 * the text.
 */
package com.uc.browser.mediaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;

final class DramaItemTextView extends TextView {
    final DramaItemView owner;

    DramaItemTextView(DramaItemView itemView, Context context) {
        super(context);
        owner = itemView;
    }

    /**
     * Paints a frame bw thick just inside the view, as four rectangles. The top and bottom strips
     * span the full width; the left and right strips cover only the height between them, so no
     * corner is painted twice. For a 100x40 view with bw 2, the strips are (0,0)-(100,2) and
     * (0,38)-(100,40), and the sides sit at x 0-2 and 98-100, spanning y 2-38.
     */
    private void drawBounds(Canvas canvas, int color) {
        DramaItemView.sharedPaint.reset();
        int bw = (int) DramaSelectorView.getThemeConfig().getDimension(
                R.dimen.media_controller_drama_item_view_blue_bound_width);
        DramaItemView.sharedPaint.setColor(color);
        int left = 0;
        int top = 0;
        int right = left + getWidth();
        int bottom = top + bw;
        canvas.save();
        canvas.drawRect(left, top, right, bottom, DramaItemView.sharedPaint);
        canvas.restore();
        int bottomHeight = getHeight() - bw;
        canvas.save();
        canvas.translate(0, bottomHeight);
        canvas.drawRect(left, top, right, bottom, DramaItemView.sharedPaint);
        canvas.restore();

        canvas.save();
        canvas.translate(0, top + bw);
        // From here the rectangle is bw wide and as tall as the view minus both strips; each
        // translate places that same rectangle at one side.
        bottom = getHeight() - 2 * bw;
        right = bw;
        canvas.drawRect(left, top, right, bottom, DramaItemView.sharedPaint);
        canvas.restore();
        canvas.save();
        canvas.translate(getWidth() - bw, top + bw);
        canvas.drawRect(left, top, right, bottom, DramaItemView.sharedPaint);
        canvas.restore();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // Reset first, because the static Paint may still hold colour or other settings from the
        // frame or another cell's drawing.
        DramaItemView.sharedPaint.reset();
        if (owner.playState != null) {
            // The null check above is needed because switching on a null enum throws
            // NullPointerException.
            switch (owner.playState) {
                case normal:
                    canvas.drawColor(DramaSelectorView.getThemeConfig().getColor(
                            "drama_view_drama_item_normal_bg_color"));
                    drawBounds(canvas, DramaSelectorView.getThemeConfig().getColor(
                            "drama_view_drama_normal_bounds_color"));
                    break;
                case playing:
                    canvas.drawColor(DramaSelectorView.getThemeConfig().getColor(
                            "drama_view_drama_item_playing_bg_color"));
                    drawBounds(canvas, DramaSelectorView.getThemeConfig().getColor(
                            "drama_view_drama_clicked_bounds_color"));
                    Bitmap b = DramaSelectorView.getThemeConfig().getBitmap(
                            "drama_playing_flag.png");
                    if (b != null) {
                        canvas.drawBitmap(b, getWidth() - b.getWidth(),
                                getHeight() - b.getHeight(),
                                DramaItemView.sharedPaint);
                    }
                    break;
                // Downloading and played cells use the normal background with the clicked-border
                // colour that the playing cell also uses; only the playing cell gets the playing
                // background and marker.
                case downloading:
                case played:
                    canvas.drawColor(DramaSelectorView.getThemeConfig().getColor(
                            "drama_view_drama_item_normal_bg_color"));
                    drawBounds(canvas, DramaSelectorView.getThemeConfig().getColor(
                            "drama_view_drama_clicked_bounds_color"));
                    break;
            }
            // The playing cell gets no downloaded badge, because its bottom-right corner already
            // holds the playing marker.
            if (owner.downloaded && PlayStatus.playing != owner.playState) {
                Bitmap b = DramaSelectorView.getThemeConfig().getBitmap(
                        "drama_download_finish_bg.png");
                if (b != null) {
                    // The badge is positioned by the theme's flag width and height rather than the
                    // bitmap's own size, so the text box computed below covers the same corner.
                    canvas.drawBitmap(b, getWidth() - owner.flagWidth,
                            getHeight() - owner.flagHeight,
                            DramaItemView.sharedPaint);
                    // Created once and reused on later draws, so onDraw does not allocate a new
                    // Rect or Point each time.
                    if (owner.flagRect == null) {
                        owner.flagRect = new Rect();
                    }
                    owner.flagRect.set((int) (getWidth() - owner.flagWidth),
                            (int) (getHeight() - owner.flagHeight), getWidth(),
                            getHeight());
                    if (owner.flagPoint == null) {
                        owner.flagPoint = new Point();
                    }
                    Paint flagPaint = DramaItemView.getFlagPaint();
                    // Centre of the badge box measured from the box's own top-left corner; the
                    // box's left and top are added back when the point is stored.
                    final float flagCX = owner.flagRect.width() / 2;
                    final float flagCY = owner.flagRect.height() / 2;
                    float descent = flagPaint.descent();
                    float ascent = flagPaint.ascent();
                    // Ascent is negative and descent positive, so their mean is the distance from
                    // the baseline to the middle of the glyphs; subtracting it from the box centre
                    // centres the text vertically. For example, ascent -12 and descent 4 give -4,
                    // so in a 20-pixel-high box the baseline is at 10 + 4 = 14.
                    float distance = (descent + ascent) / 2;
                    int baseline = (int) (flagCY - distance);
                    owner.flagPoint.set((int) (flagCX) + owner.flagRect.left, baseline + owner.flagRect.top);
                    canvas.drawText(owner.flagText,
                            owner.flagPoint.x,
                            owner.flagPoint.y,
                            DramaItemView.getFlagPaint());
                }
            }
            // Called last so the title text is drawn on top of the background, frame and badge.
            super.onDraw(canvas);
        }
    }
}
