/*
 * A rail page label that draws a coloured bar under its text when its page is the selector's
 * current page; centerRailOnPage invalidates every label so the bar moves.
 */
package com.uc.browser.mediaplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;

final class RailPageTextView extends TextView {
    final int pageIndex;
    final DramaSelectorView owner;

    RailPageTextView(DramaSelectorView selectorView, Context context,
            int index) {
        super(context);
        owner = selectorView;
        pageIndex = index;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (owner.currentPage == pageIndex) {
            canvas.save();
            // The bar starts a theme gap below the midpoint of the label height plus the font
            // size. For a 40-pixel label, a 20-pixel font and a 4-pixel gap, y is (40 + 20) / 2 +
            // 4 = 34.
            int y = (getHeight()
                    + (int) DramaSelectorView.getThemeConfig().getDimension(
                            R.dimen.rail_scroll_view_text_view_font_size))
                    / 2
                    + (int) DramaSelectorView.getThemeConfig().getDimension(
                            R.dimen.rail_scroll_view_text_view_space_with_text_and_bottom_bar);
            Rect r = new Rect(0, y, getWidth(),
                    y + (int) DramaSelectorView.getThemeConfig().getDimension(
                            R.dimen.rail_scroll_view_text_view_bottom_bar_height));
            // Clipping to the bar rectangle makes drawColor fill only the bar; restore then
            // removes the clip before later drawing.
            canvas.clipRect(r);
            canvas.drawColor(DramaSelectorView.getThemeConfig().getColor(
                    "drama_view_drama_rail_view_current_bar_color"));
            canvas.restore();
        }
    }
}
