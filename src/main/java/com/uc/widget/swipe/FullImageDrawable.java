/*
 * Draws the logo shown when the window limit is reached, with a themed caption centred near the
 * bottom of its box. loadResources fetches the logo, the caption text and a paint sized and
 * coloured from the theme, and it must run before setBounds or draw because logo starts null.
 * setBounds only positions the logo, and draw reads the logo's bounds back to place the caption,
 * so callers set bounds after loading and before drawing.
 */
package com.uc.widget.swipe;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class FullImageDrawable extends BitmapDrawable {
    private Drawable logo = null;
    private String text = null;
    private Paint paint = null;

    /**
     * Each call replaces logo, text and paint, so calling it again after a theme change picks up
     * the new resources.
     */
    public final void loadResources() {
        ThemeManager themeManager = ThemeManager.getInstance();
        themeManager.getThemeResources();
        logo = ThemeResources.getDrawable("intl_new_window_full_logo.png");

        themeManager = ThemeManager.getInstance();
        themeManager.getThemeResources();
        text = ThemeResources.getString(1191);
        paint = new Paint();

        themeManager = ThemeManager.getInstance();
        themeManager.getThemeResources();
        paint.setTextSize(ThemeResources.getDimension(R.dimen.new_window_full_text_size));
        themeManager = ThemeManager.getInstance();
        themeManager.getThemeResources();
        paint.setColor(ThemeResources.getColor("page_up_down_text_color"));
        paint.setAntiAlias(true);
    }

    @Override
    public final void draw(Canvas canvas) {
        logo.draw(canvas);
        int textLength = (int) (paint.measureText(text));
        ThemeManager themeManager = ThemeManager.getInstance();
        themeManager.getThemeResources();
        int width = (int) ThemeResources.getDimension(R.dimen.window_switcher_full_image_width);
        themeManager = ThemeManager.getInstance();
        themeManager.getThemeResources();
        int height = (int) ThemeResources.getDimension(R.dimen.window_switcher_full_image_height);
        // Text wider than the full-image width is split at spaces into two lines, and the first
        // line gets half the words rounded down. For example, five words give two on line one and
        // three on line two, and a single word leaves line one empty.
        if (textLength > width) {
            // 文字过长时按单词分成两行
            String[] strs = text.split(" ");
            int splitPoint = strs.length >> 1;
            String line1 = "";
            String line2 = "";

            int wordCount = 0;
            for (String str : strs) {
                if (wordCount < splitPoint) {
                    // Every word keeps a trailing space, so the measured line widths used for
                    // centring include that space.
                    line1 += (str + " ");
                } else {
                    line2 += (str + " ");
                }
                wordCount++;
            }

            int lenght1 = (int) (paint.measureText(line1));
            int lenght2 = (int) (paint.measureText(line2));

            int x = (width - lenght1) / 2 + logo.getBounds().left;
            themeManager = ThemeManager.getInstance();
            themeManager.getThemeResources();
            // The baseline sits the fit_to_screen_des_left_space dimension above the bottom of the
            // full-image box, measured down from the logo's top.
            int y = logo.getBounds().top + height - (int) ThemeResources.getDimension(R.dimen.fit_to_screen_des_left_space);
            canvas.drawText(line1, x, y, paint);

            x = logo.getBounds().left + (width - lenght2) / 2;
            themeManager = ThemeManager.getInstance();
            themeManager.getThemeResources();
            y = logo.getBounds().top + height - (int) ThemeResources.getDimension(R.dimen.fit_to_screen_des_left_space);
            themeManager = ThemeManager.getInstance();
            themeManager.getThemeResources();
            // The second line's baseline is one text-size dimension below the first.
            y += (int) ThemeResources.getDimension(R.dimen.new_window_full_text_size);
            canvas.drawText(line2, x, y, paint);
        } else {
            int x = (width - textLength) / 2 + logo.getBounds().left;
            themeManager = ThemeManager.getInstance();
            themeManager.getThemeResources();
            int y = logo.getBounds().top + height - (int) ThemeResources.getDimension(R.dimen.fit_to_screen_des_left_space);
            canvas.drawText(text, x, y, paint);
        }
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
    }

    @Override
    public final int getOpacity() {
        // 0 is PixelFormat.UNKNOWN; alpha and colour filters have no effect because the setters
        // above are empty.
        return 0;
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        // Only the logo's bounds change; the drawable's own bounds stay as they were because
        // super.setBounds is not called.
        logo.setBounds(left, top, right, bottom);
    }

}
