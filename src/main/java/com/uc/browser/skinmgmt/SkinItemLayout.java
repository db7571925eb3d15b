package com.uc.browser.skinmgmt;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The skin item layout makes sure the flag position is updated
 * after a layout happens in a given skin item view.
 */
final class SkinItemLayout extends FrameLayout {
	/**
	 * The skin item view for which this item layout will be assigned to.
	 */
	final SkinItemView item;
	
	/**
	 * Create a skin item layout and assign it the given SkinItemView and load it with a given Android Context.
	 * 
	 * @param skinItemView The skin item view for which this item layout will be assigned to.
	 * @param context The android context that this layout will inherit.
	 */
	SkinItemLayout(SkinItemView skinItemView, Context context) {
		super(context);
		
		this.item = skinItemView;
	}
	
	@Override
	protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Once super.onLayout has run, the container's bounds are final. updateFlagPosition reads
		// them to place the flag.
		super.onLayout(changed, left, top, right, bottom);
		this.item.updateFlagPosition();
	}
}
