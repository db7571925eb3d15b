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
    /** The auto-align highlight rects go to the view at once (message 246) rather than waiting. */
    boolean immediate;
    /** The rects replace the earlier highlight instead of adding to it. */
    boolean reset;
    
    public TileDrawState() {
        this.visible = false;
        this.tileRects = null;
        this.tileIds = null;
        this.modified = false;
    }
}
