/*
 * Holds the state of one crop rectangle shown over an image: the rectangle, the matrix that maps
 * it onto the view, mode and drag flags, handle drawables and paints. computeHitMode maps the
 * rectangle through the matrix and reports which edges, or the interior, a point falls on, within
 * 20 pixels. The constructor leaves imageMatrix and cropRect null, so CropHighlightRunnable must
 * set them before any call that maps the rectangle.
 */
package com.uc.browser.skinmgmt;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

final class CropHighlight
{

    /**
     * Only flags, mode and the three Paint objects are set here; matrix, rectangles and handles
     * stay null until CropHighlightRunnable fills them in.
     */
    public CropHighlight(View view)
    {
        moving = false;
        resizing = false;
        highlightMode = CropMode.NONE;
        showGrid = false;
        fixedAspect = false;
        shadowPaint = new Paint();
        dimPaint = new Paint();
        borderPaint = new Paint();
        this.view = view;
    }

    // Hit flags: 1 outside, 2 left edge, 4 right edge, 8 top edge, 16 bottom edge, 32 inside
    public final int computeHitMode(float f, float f1)
    {
        // Maps the rectangle afresh on each call rather than reading the cached displayCropRect,
        // so hits follow the current matrix.
        Rect rect = getDisplayCropRect();
        boolean flag;
        if(f1 >= (float)rect.top - 20F && f1 < (float)rect.bottom + 20F)
            flag = true;
        else
            flag = false;
        boolean flag1;
        if(f >= (float)rect.left - 20F && f < (float)rect.right + 20F)
            flag1 = true;
        else
            flag1 = false;
        int i;
        // The edge bits start from 1, so any edge hit keeps bit 1 set: with a rectangle from
        // 100,100 to 300,200, the point (105,150) gives 3, and the point (200,105) gives 9.
        if(Math.abs((float)rect.left - f) < 20F && flag)
            i = 3;
        else
            i = 1;
        if(Math.abs((float)rect.right - f) < 20F && flag)
            i |= 4;
        if(Math.abs((float)rect.top - f1) < 20F && flag1)
            i |= 8;
        if(Math.abs((float)rect.bottom - f1) < 20F && flag1)
            i |= 0x10;
        // The interior result only replaces a plain 1, so a point near an edge never returns 32;
        // (200,150) in the rectangle above returns 32.
        if(i == 1 && rect.contains((int)f, (int)f1))
            return 32;
        return i;
    }

    /**
     * Maps cropRect through imageMatrix into view coordinates and rounds each side to the nearest
     * pixel.
     */
    final Rect getDisplayCropRect()
    {
        RectF rectf = new RectF(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
        imageMatrix.mapRect(rectf);
        return new Rect(Math.round(rectf.left), Math.round(rectf.top), Math.round(rectf.right), Math.round(rectf.bottom));
    }

    public final void setHighlightMode(int i)
    {
        // Redraws only on a real change, so repeated calls with the same mode cost nothing.
        if(i != highlightMode)
        {
            highlightMode = i;
            view.invalidate();
        }
    }

    public final void updateDisplayCropRect()
    {
        displayCropRect = getDisplayCropRect();
    }

    Matrix imageMatrix;
    RectF cropRect;
    RectF imageRect;
    Rect displayCropRect;
    float aspectRatio;
    boolean visible;
    boolean dragging;
    boolean moving;
    boolean resizing;
    int highlightMode;
    boolean showGrid;
    boolean fixedAspect;
    Drawable widthHandle;
    Drawable heightHandle;
    final Paint shadowPaint;
    final Paint dimPaint;
    final Paint borderPaint;
    View view;
}
