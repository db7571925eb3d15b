/*
 * Text view for one drama item. It paints a themed background and border for its owner's play
 * status, then an optional bottom-right flag, then the normal text. State lives in the owning
 * RelatedDramaItemView: play status, downloaded and selected flags, mode, flag sizes and text, and
 * the flag rectangle and point that this view creates and fills in. All drawing shares
 * RelatedDramaItemView.sharedPaint, which is reset before each use. When the play status is null,
 * nothing is drawn, not even the text.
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

final class RelatedDramaItemTextView extends TextView {

    final RelatedDramaItemView owner;

    RelatedDramaItemTextView(RelatedDramaItemView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    /**
     * Draws a border of thickness i as four strips: top and bottom span the full width, left and
     * right fill the height between them. Example: a 100x40 view with i = 2 gets 100x2 strips at y
     * 0 and y 38, and 2x36 strips at (0, 2) and (98, 2).
     */
    private void drawBounds(Canvas canvas, int color) {
        RelatedDramaItemView.sharedPaint.reset();
        RelatedDramaItemView.sharedPaint.setColor(color);
        DramaSelectorView.getThemeConfig();
        int i = (int) com.uc.util.hosts.ThemeResources.getDimension(R.dimen.media_controller_drama_item_view_blue_bound_width);
        // Each strip sits between save and restore, so its translate does not carry over to the
        // next strip.
        canvas.save();
        canvas.drawRect(0.0F, 0.0F, getWidth() + 0, i + 0, RelatedDramaItemView.sharedPaint);
        canvas.restore();
        canvas.save();
        canvas.translate(0.0F, getHeight() - i);
        canvas.drawRect(0.0F, 0.0F, getWidth() + 0, i + 0, RelatedDramaItemView.sharedPaint);
        canvas.restore();
        canvas.save();
        canvas.translate(0.0F, i + 0);
        canvas.drawRect(0.0F, 0.0F, i, getHeight() - i * 2, RelatedDramaItemView.sharedPaint);
        canvas.restore();
        canvas.save();
        canvas.translate(getWidth() - i, i);
        canvas.drawRect(0.0F, 0.0F, i, getHeight() - i * 2, RelatedDramaItemView.sharedPaint);
        canvas.restore();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        RelatedDramaItemView.sharedPaint.reset();
        PlayStatus playStatus = this.owner.playStatus;
        if (playStatus != null) {
            switch (playStatus) {
                case normal:
                    DramaSelectorView.getThemeConfig();
                    canvas.drawColor(com.uc.util.hosts.ThemeResources.getColor("drama_view_drama_item_normal_bg_color"));
                    DramaSelectorView.getThemeConfig();
                    drawBounds(canvas, com.uc.util.hosts.ThemeResources.getColor("drama_view_drama_normal_bounds_color"));
                    break;
                case played:
                case downloading:
                    DramaSelectorView.getThemeConfig();
                    canvas.drawColor(com.uc.util.hosts.ThemeResources.getColor("drama_view_drama_item_normal_bg_color"));
                    DramaSelectorView.getThemeConfig();
                    drawBounds(canvas, com.uc.util.hosts.ThemeResources.getColor("drama_view_drama_clicked_bounds_color"));
                    break;
                case playing:
                    DramaSelectorView.getThemeConfig();
                    canvas.drawColor(com.uc.util.hosts.ThemeResources.getColor("drama_view_drama_item_playing_bg_color"));
                    DramaSelectorView.getThemeConfig();
                    drawBounds(canvas, com.uc.util.hosts.ThemeResources.getColor("drama_view_drama_clicked_bounds_color"));
                    break;
                default:
                    break;
            }
            // The next-play flag is drawn when the owner is downloaded and not in DOWNLOAD_MODE; a
            // missing bitmap skips both image and label.
            if ((this.owner.downloaded) && (this.owner.position != SelectMode.DOWNLOAD_MODE)) {
                DramaSelectorView.getThemeConfig();
                Bitmap nextPlayBitmap = com.uc.util.hosts.ThemeResources.getBitmap("next_play_bg.png");
                if (nextPlayBitmap != null) {
                    canvas.drawBitmap(nextPlayBitmap, getWidth() - this.owner.nextPlayFlagWidth, getHeight() - this.owner.flagHeight, RelatedDramaItemView.sharedPaint);
                    // updateBounds must run before centerText, which reads the rectangle it sets.
                    updateBounds(this.owner.nextPlayFlagWidth);
                    centerText();
                    canvas.drawText(com.uc.util.hosts.ThemeResources.getString(2506), this.owner.flagPoint.x, this.owner.flagPoint.y, RelatedDramaItemView.getFlagPaint());
                }
            }
            // The finish flag needs the item not downloaded, selected and not playing, so it never
            // draws together with the next-play flag.
            if ((!this.owner.downloaded) && (this.owner.selected) && (PlayStatus.playing != this.owner.playStatus)) {
                DramaSelectorView.getThemeConfig();
                Bitmap finishBitmap = com.uc.util.hosts.ThemeResources.getBitmap("drama_download_finish_bg.png");
                if (finishBitmap != null) {
                    canvas.drawBitmap(finishBitmap, getWidth() - this.owner.flagWidth, getHeight() - this.owner.flagHeight, RelatedDramaItemView.sharedPaint);
                    updateBounds(this.owner.flagWidth);
                    centerText();
                    canvas.drawText(this.owner.flagText, this.owner.flagPoint.x, this.owner.flagPoint.y, RelatedDramaItemView.getFlagPaint());
                }
            }
            // Text is drawn last, above background, border and flag.
            super.onDraw(canvas);
        }
    }

    /**
     * Needs flagRect set by updateBounds. x is the rectangle's horizontal middle; y moves its
     * vertical middle by minus half of descent plus ascent. Example: top 20, height 20, ascent -9,
     * descent 3 gives j = 10 + 3 = 13, so y = 33.
     */
    private void centerText() {
        if (this.owner.flagPoint == null) {
            this.owner.flagPoint = new Point();
        }
        Paint paint = RelatedDramaItemView.getFlagPaint();
        int i = this.owner.flagRect.width() / 2;
        float f = this.owner.flagRect.height() / 2;
        int j = (int) (f - (paint.descent() + paint.ascent()) / 2.0F);
        this.owner.flagPoint.set(i + this.owner.flagRect.left, this.owner.flagRect.top + j);
    }

    /**
     * Creates flagRect on first use, then places it width wide and flagHeight tall in the
     * bottom-right corner. Example: a 100x40 view, width 30.5 and flagHeight 12 give (69, 28, 100,
     * 40).
     */
    private void updateBounds(float width) {
        if (this.owner.flagRect == null) {
            this.owner.flagRect = new Rect();
        }
        this.owner.flagRect.set((int) (getWidth() - width), (int) (getHeight() - this.owner.flagHeight), getWidth(), getHeight());
    }
}
