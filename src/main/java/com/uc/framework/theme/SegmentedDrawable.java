package com.uc.framework.theme;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A background of three parts side by side: the left and right parts stretch, the middle part
 * (an arrow or a notch) keeps its own width and sits at an anchor, given as a ratio of the width
 * (setScale, setRatio, setAnchorRatio; 0.5 by default) or as an x in pixels (setArrowPosition).
 * The middle part is kept inside the bounds. The padding is the middle part's.
 */
public class SegmentedDrawable extends Drawable {
    private final Drawable left;
    private final Drawable middle;
    private final Drawable right;
    private float ratio = 0.5f;
    private int anchorX = -1;

    public SegmentedDrawable(Drawable[] parts) {
        this.left = parts.length > 0 ? parts[0] : null;
        this.middle = parts.length > 1 ? parts[1] : null;
        this.right = parts.length > 2 ? parts[2] : null;
    }

    public void setScale(float ratio) {
        this.ratio = ratio;
        this.anchorX = -1;
        invalidateSelf();
    }

    public void setRatio(float ratio) {
        setScale(ratio);
    }

    public void setAnchorRatio(float ratio) {
        setScale(ratio);
    }

    /** Puts the middle part's centre at this x (pixels from the left edge). */
    public void setArrowPosition(int x) {
        this.anchorX = x;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        int width = b.width();
        int midWidth = middle == null ? 0 : Math.min(width, Math.max(0, middle.getIntrinsicWidth()));
        int centre = anchorX >= 0 ? anchorX : Math.round(width * ratio);
        int midLeft = Math.max(0, Math.min(width - midWidth, centre - midWidth / 2));
        if (left != null && midLeft > 0) {
            left.setBounds(b.left, b.top, b.left + midLeft, b.bottom);
            left.draw(canvas);
        }
        if (middle != null && midWidth > 0) {
            middle.setBounds(b.left + midLeft, b.top, b.left + midLeft + midWidth, b.bottom);
            middle.draw(canvas);
        }
        if (right != null && midLeft + midWidth < width) {
            right.setBounds(b.left + midLeft + midWidth, b.top, b.right, b.bottom);
            right.draw(canvas);
        }
    }

    @Override
    public boolean getPadding(Rect padding) {
        return middle != null ? middle.getPadding(padding) : super.getPadding(padding);
    }

    @Override
    public int getIntrinsicWidth() {
        return width(left) + width(middle) + width(right);
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.max(height(left), Math.max(height(middle), height(right)));
    }

    private static int width(Drawable d) {
        return d == null ? 0 : Math.max(0, d.getIntrinsicWidth());
    }

    private static int height(Drawable d) {
        return d == null ? 0 : Math.max(0, d.getIntrinsicHeight());
    }

    @Override
    public void setAlpha(int alpha) {
        for (Drawable d : new Drawable[] {left, middle, right}) {
            if (d != null) {
                d.setAlpha(alpha);
            }
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (Drawable d : new Drawable[] {left, middle, right}) {
            if (d != null) {
                d.setColorFilter(colorFilter);
            }
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** The pivot as a ratio of the width, as setScale. */
    public void setPivotX(float x) {
        setScale(x);
    }
}
