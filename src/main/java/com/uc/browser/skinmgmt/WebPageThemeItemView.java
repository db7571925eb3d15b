/*
 * Draws a web-page theme swatch: a shadow disc, an inner disc in outerColor with "Aa" in
 * innerColor, an overlay in night mode, a caption near the bottom and, when checked, a flag at the
 * disc's lower right. The geometry is recomputed from the measured width on every draw, so the
 * radius fields' initial values are never drawn. updateFromTheme and setChecked trigger a redraw.
 */
package com.uc.browser.skinmgmt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingModel;
import com.uc.browser.IField;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class WebPageThemeItemView extends View {
    @IField("mSelected")
    private boolean selected = false;
    private float outerRadius = 50.0f;
    private float innerRadius = 45.0f;
    private float bottomTextSize = 20.0f;
    private float centerX;
    private float centerY;
    private Drawable flagDrawable;
    int outerColor = -65536;
    int innerColor = -16777216;
    private int shadowColor = 1325400063;
    String text = "";
    int textColor = -16777216;
    private float textSize;
    Object[] items;
    private Paint paint;

    public WebPageThemeItemView(Context context) {
        super(context);
        ThemeManager.getInstance().getResources();
        // Both sizes are truncated to whole pixels, and textSize is replaced by the inner radius
        // on each draw.
        this.bottomTextSize = (float) ((int) ThemeResources.getDimension(R.dimen.skin_tab_web_page_theme_item_view_bottom_text_size));
        this.textSize = (float) ((int) ThemeResources.getDimension(R.dimen.skin_tab_web_page_theme_item_view_text_size));
        updateFromTheme();
    }

    public final void updateFromTheme() {
        ThemeManager.getInstance().getResources();
        this.flagDrawable = ThemeResources.getDrawable("checking_flag.png");
        this.textColor = ThemeResources.getColor("skin_item_bottom_text_color");
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.paint == null) {
            this.paint = new Paint();
        }
        this.paint.setAntiAlias(true);
        boolean booleanValueByKey = SettingModel.getBooleanValueByKey("IsNightMode");
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        this.centerX = measuredWidth / 2.0f;
        // centerY is taken from the width, so the disc is placed by width alone and the caption's
        // position comes from the height.
        this.centerY = measuredWidth / 2.0f;
        this.outerRadius = measuredWidth / 2.0f;
        this.paint.setColor(this.shadowColor);
        canvas.drawCircle(this.centerX, this.centerY, this.outerRadius, this.paint);
        // With a width of 100: centre (50, 50), shadow radius 50, inner radius 45, "Aa" size 45
        // with its baseline at 61.25, the quarter-size shift lowering the text toward the disc's
        // centre.
        this.innerRadius = measuredWidth / 2.0f - 5.0f;
        this.paint.setColor(this.outerColor);
        canvas.drawCircle(this.centerX, this.centerY, this.innerRadius, this.paint);
        this.paint.setColor(this.innerColor);
        this.textSize = this.innerRadius;
        this.paint.setTextSize(this.textSize);
        this.paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("Aa", this.centerX, this.centerY + (this.textSize / 4.0f), this.paint);
        // Night mode draws one more full-size disc in a fixed colour over the swatch, and the
        // caption colour is read from the theme instead of textColor.
        if (booleanValueByKey) {
            this.paint.setColor(1275068416);
            canvas.drawCircle(this.centerX, this.centerY, this.outerRadius, this.paint);
        }
        if (booleanValueByKey) {
            Paint paint = this.paint;
            ThemeManager.getInstance().getResources();
            paint.setColor(ThemeResources.getColor("skin_item_bottom_text_color"));
        } else {
            this.paint.setColor(this.textColor);
        }
        this.paint.setTextSize(this.bottomTextSize);
        // The caption is centred horizontally with its baseline 15 pixels above the bottom edge.
        canvas.drawText(this.text, (float) (measuredWidth / 2), (float) (measuredHeight - 15), this.paint);
        if (this.selected) {
            measuredWidth = this.flagDrawable.getIntrinsicWidth();
            measuredHeight = this.flagDrawable.getIntrinsicHeight();
            // The flag aligns to the lower-right corner of the disc's bounding square: a width of
            // 100 and a 20 by 20 flag give bounds (80, 80, 100, 100).
            this.flagDrawable.setBounds((int) ((this.centerX + this.outerRadius) - ((float) measuredWidth)), (int) ((this.centerY + this.outerRadius) - ((float) measuredHeight)), (int) (this.centerX + this.outerRadius), (int) (this.centerY + this.outerRadius));
            this.flagDrawable.draw(canvas);
        }
    }

    /**
     * Redraws only when the checked state actually changes.
     */
    public final void setChecked(boolean z) {
        if (this.selected != z) {
            this.selected = z;
            invalidate();
        }
    }
}
