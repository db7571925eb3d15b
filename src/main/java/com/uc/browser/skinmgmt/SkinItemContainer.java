/*
 * Hosts a WallpaperItemView for WallpaperItemAdapter, wraps its child's size, and reports the
 * item's inner container as the highlight area.
 */
package com.uc.browser.skinmgmt;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.widget.DialogBlock;

/**
 * Highlightable wrapper around a WallpaperItemView. Unlike PlusItemContainer, it passes no corner
 * radius provider.
 */
public final class SkinItemContainer extends DialogBlock {
    final WallpaperGridFragment panel;
    private final Rect rect = new Rect();

    @Override
    public final View createView() {
        return new WallpaperItemView(this.panel, getContext());
    }

    public SkinItemContainer(WallpaperGridFragment fragment, Context context) {
        super(context, true);
        this.panel = fragment;
    }

    /**
     * The container's visible rect, taken in its own coordinates, is shifted by the container's
     * left and top plus the item view's left and top. For example, offsets (4, 6) and (10, 2)
     * shift it by (14, 8). The single reused Rect is overwritten on every call.
     */
    @Override
    protected final Rect getHighlightRect() {
        WallpaperItemView itemView = (WallpaperItemView) getChildView();
        View container = itemView.getContainer();
        container.getLocalVisibleRect(this.rect);
        Rect rect = this.rect;
        int left = container.getLeft() + itemView.getLeft();
        int top = container.getTop();
        rect.offset(left, top + itemView.getTop());
        return this.rect;
    }

    @Override
    public final FrameLayout.LayoutParams createLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }
}
