package com.MelvaLor.webkit;

import android.graphics.Rect;

/**
 * Both arrays start null, so readers must check them before use.
 */
final class TileDrawState
{
    boolean visible;
    public Rect[] tileRects;
    public int[] tileIds;
    boolean modified;
    
    public TileDrawState() {
        this.visible = false;
        this.tileRects = null;
        this.tileIds = null;
        this.modified = false;
    }
}
