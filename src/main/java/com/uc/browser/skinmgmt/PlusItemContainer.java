/*
 * Highlightable DialogBlock that hosts a PlusItemView, takes its corner radius from
 * RoundRadiusProvider and wraps its child's size.
 */
package com.uc.browser.skinmgmt;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.widget.DialogBlock;

public final class PlusItemContainer extends DialogBlock {
    final WallpaperGridFragment panel;
    private final Rect rect = new Rect();

    @Override
    public final View createView() {
        return new PlusItemView(this.panel, getContext());
    }

    public PlusItemContainer(WallpaperGridFragment fragment, Context context) {
        super(context, true, new RoundRadiusProvider(fragment));
        this.panel = fragment;
    }

    /**
     * Takes the inner container's visible rect in its own coordinates and shifts it by the
     * container's and the item view's offsets, so it lands in this block's coordinates. For
     * example, a container at (4, 6) inside an item view at (10, 2) gives a shift of (14, 8). The
     * same Rect field is returned every time, so a caller must copy it before the next call.
     */
    @Override
    protected final Rect getHighlightRect() {
        PlusItemView itemView = (PlusItemView) getChildView();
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
