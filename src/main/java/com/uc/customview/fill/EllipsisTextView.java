/*
 * Single-line label view that sizes itself from its text and font, shortens the text with an
 * ellipsis to fit the width it is given, and draws it in one of two colors by state. onMeasure
 * stores the shortened string and the baseline position that onDraw uses. setText shows the full
 * text again until the next measure shortens it.
 */
package com.uc.customview.fill;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.uc.customview.BaseView;
import com.uc.util.hosts.ViewHelper2;

public final class EllipsisTextView
        extends BaseView
{
    /**
     * Full unshortened text; measuredText holds the version actually drawn.
     */
    public String text;
    private int textX;
    private int textY;
    /**
     * -16777216 is 0xFF000000, opaque black in ARGB; normalColor is used when getState() is 0 and
     * pressedColor for any other state.
     */
    public int normalColor = -16777216;
    public int pressedColor = -16777216;
    private Paint textPaint;
    /**
     * Passed to ViewHelper2.ellipsizeText in onMeasure; it reaches textPaint only through
     * setTextSize.
     */
    private int textSize = 16;
    private String measuredText;
    public ViewGroup.LayoutParams layoutParams = null;
    /**
     * descentOffset and ascentOffset are computed from the font metrics only while they are 0,
     * then reused on later measures.
     */
    private int descentOffset;
    private int ascentOffset;
    /**
     * 16 is Gravity.CENTER_VERTICAL; onMeasure checks bits 0x7 for horizontal centering and bits
     * 0x70 for vertical centering.
     */
    public int gravity = 16;
    public TextUtils.TruncateAt ellipsize;
    public boolean singleLine;

    public EllipsisTextView() {
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.ellipsize = TextUtils.TruncateAt.END;
        this.singleLine = true;
    }

    public final void setText(String txt) {
        this.text = txt;
        this.measuredText = this.text;
    }

    public final void setDisplayText(String txt) {
        setText(txt);
    }

    public final void setTextSize(int size) {
        this.textSize = size;
        this.textPaint.setTextSize(this.textSize);
    }

    @Override
    public final boolean onMeasure(int wSpec, int hSpec) {
        // Splits the Android MeasureSpec: the top two bits are the mode (0x40000000 EXACTLY,
        // 0x80000000 AT_MOST, 0 UNSPECIFIED) and the rest is the size.
        int mode = wSpec & 0xC0000000;
        int measuredWidth = wSpec & 0x3FFFFFFF;
        // With EXACTLY or AT_MOST the view takes the whole given width, and in single-line mode
        // the text is cut to that width minus horizontal padding, e.g. 200 wide with 10 padding
        // each side leaves 180 for the text.
        if ((mode == 1073741824) || (mode == -2147483648)) {
            if (this.singleLine)
                this.measuredText = ViewHelper2.ellipsizeText(this.text, this.textSize, measuredWidth - getPaddingLeft() - getPaddingRight(), this.ellipsize);
            else
                this.measuredText = this.text;
        }
        else if (mode == 0) {
            // Unspecified width uses the text's own pixel width, or 5 when there is no text, plus
            // horizontal padding.
            measuredWidth = 5;
            if (this.text != null) {
                measuredWidth = (int)this.textPaint.measureText(this.text);
            }
            measuredWidth += getPaddingLeft() + getPaddingRight();
        } else {
            // Any other mode yields zero width.
            measuredWidth = 0;
        }
        int measuredHeight = getPaddingTop() + getPaddingBottom();
        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        // Ascent is negative, so -ascent + descent is one line's height; vertical padding is added
        // to it.
        measuredHeight += (int)(-fontMetrics.ascent + fontMetrics.descent);

        // Only an EXACTLY height larger than the text line is taken; AT_MOST and UNSPECIFIED keep
        // the text height.
        switch (hSpec & 0xC0000000) {
            case 1073741824:
                int height = hSpec & 0x3FFFFFFF;

                if (height > measuredHeight)
                    measuredHeight = height;
                break;
        }

        setSize(measuredWidth, measuredHeight);
        this.textX = getPaddingLeft();
        boolean isHorizontalCenter = (this.gravity & 0x7) == 1;
        if ((isHorizontalCenter) && (this.measuredText != null)) {
            int tw = (int)this.textPaint.measureText(this.measuredText);
            // Centers the drawn, possibly shortened text in the full width while ignoring padding;
            // text wider than the view starts at 0.
            int l = (getWidth() - tw) / 2;
            if (l <= 0)
                l = 0;
            this.textX = l;
        }

        boolean isVerticalCenter = (this.gravity & 0x70) == 16;
        if (isVerticalCenter) {
            // Baseline for vertical centering is the middle of the padded area plus half of
            // |descent + ascent|, e.g. height 40, no padding, ascent -12 and descent 4 give 20 + 4
            // = 24.
            this.textY = (getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2);
            if (this.descentOffset == 0) {
                fontMetrics = this.textPaint.getFontMetrics();
                this.descentOffset = ((int)Math.abs(fontMetrics.descent + fontMetrics.ascent) / 2);
            }
            this.textY += this.descentOffset;
        } else {
            if (this.ascentOffset == 0) {
                fontMetrics = this.textPaint.getFontMetrics();
                this.ascentOffset = ((int)-fontMetrics.ascent);
            }
            // Otherwise the top of the text sits at the top padding, so the baseline is that
            // padding plus the font ascent.
            this.textY = (getPaddingTop() + this.ascentOffset);
        }

        return true;
    }

    @Override
    public final boolean onTouch(MotionEvent event) {
        if (isClickable()) {
            // Touches are handled only when the view is clickable, and then by the delegate from
            // clickEventDelegate().
            return clickEventDelegate().onTouch(event);
        }
        return false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.measuredText != null) {
            if (getState() == 0) {
                this.textPaint.setColor(this.normalColor);
            } else {
                this.textPaint.setColor(this.pressedColor);
            }
            canvas.drawText(this.measuredText, this.textX, this.textY, this.textPaint);
        }
    }
}
