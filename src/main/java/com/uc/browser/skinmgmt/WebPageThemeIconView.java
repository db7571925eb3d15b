package com.uc.browser.skinmgmt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

/**
 * The icon of one web page colour theme: a rounded square in the theme's background colour with a
 * sample letter in its text colour, the theme's name under it, and a mark when it is selected.
 */
public class WebPageThemeIconView extends View {

    /** The theme's row: id, name, text colour, background colour. */
    public Object[] items;
    public String text;
    /** The theme's text colour. */
    public int outerColor;
    /** The theme's background colour. */
    public int innerColor;
    /** The colour of the name under the icon. */
    public int textColor = 0xff666666;
    /** An icon in the theme change animation shows the square only. */
    public boolean forAnimation;
    private boolean selected;
    private int selectedColor = 0xff3a8be0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public WebPageThemeIconView(Context context) {
        super(context);
    }

    public WebPageThemeIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setThemeSelected(boolean selected) {
        if (this.selected != selected) {
            this.selected = selected;
            invalidate();
        }
    }

    /** Takes the name and selection colours of the current theme. */
    public final void updateFromTheme() {
        ThemeManager.getInstance().getTheme();
        textColor = ThemeResources.getColor("skin_web_page_title_text_color");
        selectedColor = ThemeResources.getColor("skin_web_page_space_color");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float labelHeight = forAnimation || text == null ? 0 : h / 4f;
        float side = Math.min(w, h - labelHeight);
        rect.set((w - side) / 2f, 0, (w + side) / 2f, side);
        float radius = side / 8f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(innerColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(outerColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(side / 2f);
        canvas.drawText("A", rect.centerX(), rect.centerY() + side / 6f, paint);
        if (selected) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(2f, side / 24f));
            paint.setColor(selectedColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        if (labelHeight > 0) {
            paint.setColor(textColor);
            paint.setTextSize(labelHeight * 0.6f);
            canvas.drawText(text, w / 2f, h - labelHeight * 0.3f, paint);
        }
    }
}
