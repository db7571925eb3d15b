package com.uc.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A frame drawn from three pieces side by side: the middle piece keeps its own width at the
 * ratio's point (the centre unless setRatio moves it), the left and right pieces stretch to fill the rest (FreeMenuView's menu frames).
 */
public final class ThreePieceDrawable extends Drawable {
    private final Drawable left;
    private final Drawable middle;
    private final Drawable right;
    /** Where the middle piece's centre sits, as a fraction of the width (0.5 is the centre). */
    private float ratio = 0.5f;

    /** pieces: left, middle, right. */
    public ThreePieceDrawable(Drawable[] pieces) {
        left = pieces[0];
        middle = pieces[1];
        right = pieces[2];
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        int middleWidth = Math.min(Math.max(middle.getIntrinsicWidth(), 0), bounds.width());
        int middleLeft = bounds.left + Math.round(bounds.width() * ratio) - middleWidth / 2;
        middleLeft = Math.max(bounds.left, Math.min(middleLeft, bounds.right - middleWidth));
        left.setBounds(bounds.left, bounds.top, middleLeft, bounds.bottom);
        middle.setBounds(middleLeft, bounds.top, middleLeft + middleWidth, bounds.bottom);
        right.setBounds(middleLeft + middleWidth, bounds.top, bounds.right, bounds.bottom);
    }

    /** Moves the middle piece (the pointer of the frame) to the given fraction of the width. */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        onBoundsChange(getBounds());
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        left.draw(canvas);
        middle.draw(canvas);
        right.draw(canvas);
    }

    /** The outer pieces give the side padding; top and bottom take the largest of the three. */
    @Override
    public boolean getPadding(Rect padding) {
        Rect l = new Rect();
        Rect m = new Rect();
        Rect r = new Rect();
        left.getPadding(l);
        middle.getPadding(m);
        right.getPadding(r);
        padding.set(l.left, Math.max(l.top, Math.max(m.top, r.top)), r.right,
                Math.max(l.bottom, Math.max(m.bottom, r.bottom)));
        return true;
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.max(left.getIntrinsicHeight(), Math.max(middle.getIntrinsicHeight(), right.getIntrinsicHeight()));
    }

    @Override
    public void setAlpha(int alpha) {
        left.setAlpha(alpha);
        middle.setAlpha(alpha);
        right.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        left.setColorFilter(cf);
        middle.setColorFilter(cf);
        right.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
