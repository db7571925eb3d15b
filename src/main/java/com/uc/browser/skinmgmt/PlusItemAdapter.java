/*
 * Item view builder for PlusItem entries. createView wraps a PlusItemView in a PlusItemContainer
 * for the panel, and bindView only refreshes the padding for the panel's current column count.
 */
package com.uc.browser.skinmgmt;

import android.view.View;

import com.uc.util.view.ItemViewBuilder;

final class PlusItemAdapter extends ItemViewBuilder {
    final WallpaperGridFragment panel;

    PlusItemAdapter(WallpaperGridFragment fragment) {
        super();
        this.panel = fragment;
    }

    @Override
    public final void bindView(int i, Object item, View view) {
        ((PlusItemView) ((PlusItemContainer) view).getChildView()).setItemPadding(this.panel.getColumnCount());
    }

    @Override
    public final View createView() {
        return new PlusItemContainer(this.panel, this.panel.getContext());
    }

    @Override
    public final Class getItemClass() {
        return PlusItem.class;
    }
}
