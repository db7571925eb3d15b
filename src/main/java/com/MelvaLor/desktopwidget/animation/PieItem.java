/*
 * Holds one pie slot's icon, label, size, placement and angles. PieView sets its position and
 * angles when opening, and rotates the canvas by getCurrentAngle to draw it.
 */
package com.MelvaLor.desktopwidget.animation;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public final class PieItem
{  
    public Drawable icon;

    /**
     * In radians, set by openFlower. A touch hits the item when its polar angle lies strictly
     * between getCurrentAngle and that value plus sweepAngle.
     */
    float startAngle;
    float sweepAngle;
    
    public int x;
    public int y;
    public int width;
    public int height;
    
    /**
     * Added to startAngle when drawing and hit-testing; PieView skips drawing the item while this
     * is at or below 0.01.
     */
    public float animProgress = 0.0F;
    
    private float alpha = 255.0F;
    
    Paint paint;
    
    public boolean selected;

    public String label;

    public PieItem(Drawable drawable, int width, int height)
    {
        this.width = width;
        this.height = height;
        setIcon(drawable);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        // The background paint starts at alpha 102 (0.4 × 255) until setAlpha changes it.
        this.paint.setAlpha(102);
    }

    public final void setAlpha(float alpha)
    {
        this.alpha = alpha;
        // Takes a 0–1 fraction: 0.5 gives paint and icon alpha 127.
        this.paint.setAlpha((int)(255.0F * alpha));
        if (this.icon != null){
            this.icon.setAlpha((int) (255.0F * alpha));
        }
    }

    public final void setIcon(Drawable icon)
    {
        this.icon = icon;
        // The icon must be non-null, and width and height must already be set, since they become
        // its bounds.
        this.icon.setBounds(0, 0, this.width, this.height);
    }

    public final float getCurrentAngle()
    {
        return startAngle + animProgress;
    }
}
