/*
 * Draws one site tile: an icon centered horizontally, a pressed overlay over the icon while the
 * view is pressed, and a one-line title below it, cut with an ellipsis to fit the view's width.
 * The constructor reads sizes from theme resources. onSizeChanged works out the icon and title
 * rectangles and then calls updateTitle, which stores the cut text and its baseline, so onDraw
 * only paints stored state. The overlay is loaded on the first press, and applyTheme fetches it
 * again only after that.
 */
package com.uc.browser.homepage.navigation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;

public final class FamousSiteItemView extends View {
    /**
     * Set from outside this class; it gets bounds in onSizeChanged only if it is non-null when
     * that runs.
     */
    Drawable icon;
    /**
     * Raw title; it is shown only after updateTitle has turned it into ellipsizedTitle.
     */
    String title;
    /**
     * Text that onDraw paints; stays null until updateTitle runs with a non-empty title and a
     * laid-out width.
     */
    private String ellipsizedTitle;
    /**
     * Null until the first press, so an untouched tile never loads the overlay.
     */
    private Drawable pressedBackground;

    Rect iconBounds = new Rect();
    private Rect titleBounds = new Rect();
    /**
     * x is the horizontal center of the title area (the paint is center-aligned) and y is the text
     * baseline.
     */
    private Point titleOrigin = new Point();
    private TextPaint titlePaint;
    private int iconWidth;
    private int iconHeight;
    private int iconMarginBottom;
    private int titleBoundsHeight;

    public FamousSiteItemView(Context context) {
        super(context);
        ThemeManager.getInstance().getTheme();
        // Title text size, used only to set up titlePaint below.
        int i = (int) ThemeResources.getDimension(R.dimen.inter_famous_site_item_title_text_size);
        this.iconWidth = (int) ThemeResources.getDimension(R.dimen.inter_famous_site_item_icon_width);
        this.iconHeight = (int) ThemeResources.getDimension(R.dimen.inter_famous_site_item_icon_height);
        this.iconMarginBottom = (int) ThemeResources.getDimension(R.dimen.inter_famous_site_item_icon_margin_bottom);
        this.titleBoundsHeight = (int) ThemeResources.getDimension(R.dimen.inter_famous_site_item_title_bounds_height);
        this.titlePaint = new TextPaint();
        this.titlePaint.setAntiAlias(true);
        this.titlePaint.setTextAlign(Paint.Align.CENTER);
        this.titlePaint.setTextSize(i);
        // icon and pressedBackground are still null here, so only the text color takes effect.
        applyTheme();
    }

    final void applyTheme() {
        ThemeResources theme = ThemeManager.getInstance().getTheme();
        int textColor = ThemeResources.getColor("inter_famous_site_item_title_text_color");
        if (this.icon != null) {
            theme.transformDrawable(this.icon);
        }
        if (this.pressedBackground != null) {
            // Fetched again only when already loaded; the new drawable needs the icon bounds set
            // again or it would draw with no size.
            this.pressedBackground = ThemeResources.getDrawable("famous_site_pressed_bg.fixed.9.png");
            this.pressedBackground.setBounds(this.iconBounds);
        }
        this.titlePaint.setColor(textColor);
    }

    final void updateTitle() {
        // Skips an empty title and the time before layout, when the width is 0; any earlier cut
        // text is kept.
        if (!TextUtils.isEmpty(this.title) && this.titleBounds.width() > 0) {
            CharSequence ellipsize = TextUtils.ellipsize(this.title, this.titlePaint, this.titleBounds.width(), TextUtils.TruncateAt.END);
            this.ellipsizedTitle = ellipsize == null ? "" : ellipsize.toString();
            // ascent is negative, so subtracting it puts the baseline below the top: with a title
            // area at top 132 and width 120 and an ascent of -30, the origin is (60, 162). width/2
            // equals the center only because the title area starts at x = 0.
            this.titleOrigin.set(this.titleBounds.width() / 2, this.titleBounds.top - ((int) this.titlePaint.ascent()));
        }
    }

    @Override
    public final void setPressed(boolean z) {
        // Acts only on a real change, so repeated press events don't reload or redraw.
        if (z != isPressed()) {
            super.setPressed(z);
            if (z && this.pressedBackground == null) {
                ThemeManager.getInstance().getTheme();
                this.pressedBackground = ThemeResources.getDrawable("famous_site_pressed_bg.fixed.9.png");
                if (this.pressedBackground != null) {
                    this.pressedBackground.setBounds(this.iconBounds);
                }
            }
            // Only the icon area is redrawn, since the overlay covers just that rectangle.
            invalidate(this.iconBounds);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // The superclass handles the event first so normal click handling still runs; its result
        // is returned unchanged.
        boolean onTouchEvent = super.onTouchEvent(motionEvent);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                setPressed(false);
                break;
        }
        return onTouchEvent;
    }

    @Override
    protected final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // Centers the block of icon, margin and title vertically: with height 200, icon 96, margin
        // 8 and title 40 the top is (200-144)/2 = 28; with width 120 the left is (120-96)/2 = 12,
        // giving icon bounds (12, 28, 108, 124).
        int i5 = (i2 - (this.iconHeight + this.iconMarginBottom + this.titleBoundsHeight)) / 2;
        int i6 = (i - this.iconWidth) / 2;
        this.iconBounds.set(i6, i5, this.iconWidth + i6, this.iconHeight + i5);
        if (this.icon != null) {
            this.icon.setBounds(this.iconBounds);
        }
        if (this.pressedBackground != null) {
            this.pressedBackground.setBounds(this.iconBounds);
        }
        int i7 = this.iconMarginBottom + this.iconBounds.bottom;
        // The title spans the full width, starting one margin below the icon; in the example above
        // it covers 132 to 172.
        this.titleBounds.set(0, i7, i, this.titleBoundsHeight + i7);
        updateTitle();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.icon != null) {
            this.icon.draw(canvas);
        }
        // Drawn after the icon so the overlay sits on top of it.
        if (this.pressedBackground != null && isPressed()) {
            this.pressedBackground.draw(canvas);
        }
        if (!TextUtils.isEmpty(this.ellipsizedTitle)) {
            canvas.drawText(this.ellipsizedTitle, this.titleOrigin.x, this.titleOrigin.y, this.titlePaint);
        }
    }
}
