/*
 * Maps the visible rectangle onto four tiles of a wrapping tile buffer and reports the buffer's
 * bounds to the native core. updateTiles first shifts visibleRect so its origin falls inside the
 * first tile cell. It then clips it against each of the four tileRects into the matching pair in
 * tileSlots and sets dirty. Finally it sends the buffer bounds, scaled to content units when a
 * visible view exists. It reads visibleRect, pendingRect, the tile size and tileRects as they
 * stand. reset clears both rects and dirty so the next updateTiles recomputes.
 */
package com.MelvaLor.webkit;

import android.graphics.Rect;
import android.graphics.Region;
import android.util.Pair;

import java.util.ArrayList;

final class TileBufferRegions
{
    final WebViewBuffer buffer;
    /**
     * Reused by clipTile while building each second rect, so no Rect is allocated per call.
     */
    private Rect scratch;
    /**
     * Rewritten in place by updateTiles, which moves its origin into the first tile cell.
     */
    Rect visibleRect;
    /**
     * Only its origin is read; it sets how far the clipped parts are shifted into the second
     * rects.
     */
    Rect pendingRect;
    /**
     * A zero width or height makes updateTiles return without recomputing.
     */
    int tileWidth;
    int tileHeight;
    /**
     * True once updateTiles has run; it blocks further recomputation until reset clears it.
     */
    boolean dirty;
    /**
     * Entry i is the tile clipped into tileSlots entry i, so both arrays must stay four long and
     * in the same order.
     */
    Rect[] tileRects;
    /**
     * Four Pairs of Rects, first the clipped area in tile coordinates and second the shifted copy;
     * the list itself is returned to callers.
     */
    private ArrayList tileSlots;
    Rect dirtyRect;
    Rect bounds;
    Rect tmpRect;
    Region dirtyRegion;
    
    public TileBufferRegions(final WebViewBuffer buffer) {
        this.buffer = buffer;
        this.scratch = new Rect();
        this.visibleRect = new Rect();
        this.pendingRect = new Rect();
        this.tileWidth = 0;
        this.tileHeight = 0;
        this.dirty = false;
        this.tileRects = new Rect[] { new Rect(), new Rect(), new Rect(), new Rect() };
        (this.tileSlots = new ArrayList(4)).add(new Pair((Object)new Rect(), (Object)new Rect()));
        this.tileSlots.add(new Pair((Object)new Rect(), (Object)new Rect()));
        this.tileSlots.add(new Pair((Object)new Rect(), (Object)new Rect()));
        this.tileSlots.add(new Pair((Object)new Rect(), (Object)new Rect()));
        this.dirtyRect = new Rect();
        this.bounds = new Rect();
        this.tmpRect = new Rect();
        this.dirtyRegion = new Region();
    }
    
    public final ArrayList updateTiles() {
        // Nothing is recomputed when dirty is set or either tile size is zero; the zero check also
        // keeps the % and / below from dividing by zero.
        if (!this.dirty && this.tileWidth != 0 && this.tileHeight != 0) {
            // wrap the visible origin into the first tile cell
            int left;
            if (this.visibleRect.left >= 0) {
                left = this.visibleRect.left % this.tileWidth;
            }
            else {
                // For a negative left the tile width is added a whole number of times. The
                // division is int division, so ceil gets a whole number. With tileWidth 100 and
                // left -30: 130 / 100 = 1, then -30 + 100 = 70, and 70 % 100 = 70.
                final int wrappedLeft = this.visibleRect.left + this.tileWidth * (int)Math.ceil(Math.abs(this.visibleRect.left - this.tileWidth) / this.tileWidth);
                left = wrappedLeft % this.tileWidth;
            }
            // dx is how far the origin moves. In that example it is 70 - (-30) = 100, one whole
            // tile; for left 250 it is 50 - 250 = -200.
            final int dx = left - this.visibleRect.left;
            int top;
            if (this.visibleRect.top >= 0) {
                top = this.visibleRect.top % this.tileHeight;
            }
            else {
                final int wrappedTop = this.visibleRect.top + this.tileHeight * (int)Math.ceil(Math.abs(this.visibleRect.top - this.tileHeight) / this.tileHeight);
                top = wrappedTop % this.tileHeight;
            }
            final int dy = top - this.visibleRect.top;
            // Offsetting moves both edges, so the rect keeps its size and only its origin changes.
            this.visibleRect.offset(dx, dy);
            // Taken after the shift, so these offsets carry clipped parts from the wrapped space
            // to pendingRect's origin.
            final int offsetX = this.pendingRect.left - this.visibleRect.left;
            final int offsetY = this.pendingRect.top - this.visibleRect.top;
            // One call per tile, each filling only its own slot of tileSlots.
            this.clipTile(offsetX, offsetY, 0);
            this.clipTile(offsetX, offsetY, 1);
            this.clipTile(offsetX, offsetY, 2);
            this.clipTile(offsetX, offsetY, 3);
            this.dirty = true;
            final UCMobileWebKit instance = UCMobileWebKit.getInstance();
            // This Rect is either replaced by the view's bounds or rescaled in place before being
            // sent.
            Rect bufferBounds = this.buffer.getBufferBounds();
            final WebView visibleWebView = instance.getVisibleWebView();
            if (visibleWebView != null) {
                if (bufferBounds.isEmpty()) {
                    bufferBounds = visibleWebView.viewBounds;
                }
                else {
                    final float scale = visibleWebView.getScale();
                    // Buffer pixels are divided by the view scale, and 1 is added to right and
                    // bottom to cover the truncation. With scale 2 and right 201: 201 / 2 = 100.5,
                    // truncated to 100, plus 1 gives 101.
                    bufferBounds.set((int)(bufferBounds.left / scale), (int)(bufferBounds.top / scale), (int)(bufferBounds.right / scale) + 1, (int)(bufferBounds.bottom / scale) + 1);
                }
            }
            // Without a visible view, the buffer bounds are sent unscaled, even when empty.
            instance.nativeSycWebViewBufferBoundToCore(bufferBounds);
        }
        // The same list and Rect objects come back on every call, including calls that skipped the
        // recomputation.
        return this.tileSlots;
    }
    
    public final void reset() {
        // Clearing dirty lets the next updateTiles run again; the tile size and tileRects are
        // kept.
        this.visibleRect.setEmpty();
        this.pendingRect.setEmpty();
        this.dirty = false;
    }
    
    // Stores the part of the visible rect inside the given tile: first in tile coordinates, second shifted by (dx, dy).
    private void clipTile(final int dx, final int dy, final int index) {
        final Rect rect = (Rect)((Pair)this.tileSlots.get(index)).first;
        // Rect.setIntersect leaves first unchanged when there is no overlap. For such a tile,
        // first keeps its earlier value and only the emptied second marks it as unused.
        if (rect.setIntersect(this.visibleRect, this.tileRects[index])) {
            this.scratch.set(rect);
            this.scratch.offset(dx, dy);
            ((Rect)((Pair)this.tileSlots.get(index)).second).set(this.scratch);
            // The overlap was written in wrapped-space coordinates; subtracting the tile's own
            // origin makes first relative to that tile.
            rect.offset(-this.tileRects[index].left, -this.tileRects[index].top);
        }
        else {
            ((Rect)((Pair)this.tileSlots.get(index)).second).setEmpty();
        }
    }
}
