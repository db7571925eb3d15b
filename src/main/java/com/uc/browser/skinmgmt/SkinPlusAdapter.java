package com.uc.browser.skinmgmt;

import android.view.View;

import com.uc.util.view.ItemViewBuilder;

/**
 * Binds the plus (+) DialogBlock to a PlusItem
 * and positions it within the list of SkinItems.
 */
final class SkinPlusAdapter extends ItemViewBuilder {
	/**
	 * The list view which this adapter is building views for.
	 */
	final SkinListView owner;
	
	/**
	 * @param skinListView The view for which this adapter builds item views.
	 */
	SkinPlusAdapter(SkinListView skinListView) {
		this.owner = skinListView;
	}
	
	@Override
	public final void bindView(int pos, Object item, View view) {
		// The plus item takes the same spacing as the skin items, so it lines up in the grid.
		SkinPlusContainer box = (SkinPlusContainer) view;
		((SkinPlusItem) box.getContentView()).setItemPadding(this.owner.getColumnCount());
		// Alignment is applied again on each bind because the plus item's column follows its
		// position.
		this.owner.applyHolderGravity(box, pos);
		this.owner.applyItemGravity((SkinItemBase) box.getContentView(), pos);
	}
	
	@Override
	public final View createView() {
		return new SkinPlusContainer(this.owner, this.owner.getContext());
	}
	
	@Override
	public final Class getItemClass() {
		return PlusItem.class;
	}
}
