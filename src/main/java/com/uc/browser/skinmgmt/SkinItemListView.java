/*
 * A DialogBlock for a SkinListView whose items are SkinItemView instances, styled by
 * SkinItemListConfig and sized from the skin item size plus a per-column margin.
 */
package com.uc.browser.skinmgmt;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.widget.DialogBlock;

public final class SkinItemListView extends DialogBlock {
    final SkinListView skinPanel;
    private final Rect visibleRect = new Rect();

    public SkinItemListView(SkinListView context, Context context2) {
        super(context2, true, new SkinItemListConfig(context));
        this.skinPanel = context;
    }

    @Override // com.uc.widget.DialogBlock
    protected final Rect getVisibleRect() {
        // The cast relies on items coming from createItemView. The container's local visible rect
        // is shifted by the container's offset inside the item and the item's offset inside its
        // parent. One Rect is reused, so the returned object changes on the next call.
        SkinItemView activeItemView = (SkinItemView) getCurrentItem();
        View container = activeItemView.getContainer();
        container.getLocalVisibleRect(this.visibleRect);
        Rect rect = this.visibleRect;
        rect.offset(container.getLeft() + activeItemView.getLeft(), container.getTop() + activeItemView.getTop());
        return this.visibleRect;
    }

    @Override // com.uc.widget.DialogBlock
    public final FrameLayout.LayoutParams createLayoutParams() {
        int[] skinItemSize = SkinUtils.getSkinItemSize();
        // Adds 2 pixels per column to each side: a 510x313 item with 2 columns gives 514x317.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(skinItemSize[0] + (this.skinPanel.getColumnCount() * 2), skinItemSize[1] + (this.skinPanel.getColumnCount() * 2));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        return layoutParams;
    }

    @Override // com.uc.widget.DialogBlock
    public final View createItemView() {
        return new SkinItemView(this.skinPanel, getContext());
    }
}
