/*
 * Value object for where a media view sits on the page: position and size, the layer id and
 * offset, and whether it is fixed. copyFrom and equals cover all nine fields, with view compared
 * by reference, so a copy equals its source. isVisibleEnough decides whether the box is large
 * enough and not wholly past the top or left edge.
 */
package com.MelvaLor.MediaPlayer;

import android.view.View;

public final class ViewInfo {
     /**
      * Minimum width and height for isVisibleEnough.
      */
     private static int MIN_SIZE = 5;
     View view;
     public int x;
     public int y;
     public int width;
     public int height;
     public int layerId;
     public boolean fixed;
     public int layerX;
     public int layerY;

    /**
     * Leaves all numbers 0, fixed false and view null, for filling through copyFrom.
     */
    ViewInfo() {
    }

    public ViewInfo(View view2, boolean fixed2, int x2, int y2, int width2, int height2, int layerId2, int layerX2, int layerY2) {
        this(view2, fixed2, x2, y2, width2, height2);
        this.layerId = layerId2;
        this.layerX = layerX2;
        this.layerY = layerY2;
    }

    /**
     * layerId, layerX and layerY stay 0.
     */
    public ViewInfo(View view2, boolean fixed2, int x2, int y2, int width2, int height2) {
        this.view = view2;
        this.fixed = fixed2;
        this.x = x2;
        this.y = y2;
        this.width = width2;
        this.height = height2;
    }

    public final void copyFrom(ViewInfo viewInfo) {
        this.view = viewInfo.view;
        this.fixed = viewInfo.fixed;
        this.x = viewInfo.x;
        this.y = viewInfo.y;
        this.width = viewInfo.width;
        this.height = viewInfo.height;
        this.layerId = viewInfo.layerId;
        this.layerX = viewInfo.layerX;
        this.layerY = viewInfo.layerY;
    }

    final boolean isVisibleEnough() {
        // A box narrower or lower than 5 counts as not visible.
        boolean visible = ((this.width >= MIN_SIZE) && this.height >= MIN_SIZE) ? true : false;
        // A box that starts left of 0 is hidden when its right edge is at or left of 0: x -100
        // with width 100 ends at 0 and is hidden, while width 101 leaves one column showing.
        if (visible && this.x < 0 && this.width + this.x <= 0) {
            visible = false;
        }
        // The same test on the vertical axis: y -50 with height 50 gives false, while any y of 0
        // or more keeps the earlier result.
        if (!visible || this.y >= 0 || this.height + this.y > 0) {
            return visible;
        }
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("view info: ").append("x/y/w/h - ").append(this.x).append("/").append(this.y).append("/").append(this.width).append("/").append(this.height);
        stringBuilder.append(" - ");
        stringBuilder.append("layer info fixed/id/x/y - ").append(this.fixed).append("/").append(this.layerId).append("/").append(this.layerX).append("/").append(this.layerY);
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ViewInfo)) {
            return false;
        }
        ViewInfo viewInfo2 = (ViewInfo) obj;
        return this.view == viewInfo2.view && this.x == viewInfo2.x && this.y == viewInfo2.y && this.width == viewInfo2.width && this.height == viewInfo2.height && this.fixed == viewInfo2.fixed && this.layerId == viewInfo2.layerId && this.layerX == viewInfo2.layerX && this.layerY == viewInfo2.layerY;
    }
}
