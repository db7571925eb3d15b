package com.uc.browser.skinmgmt;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.widget.DialogBlock;

/**
 * The DialogBlock that holds a SkinPlusItem.
 * 
 * @see DialogBlock
 */
final class SkinPlusContainer extends DialogBlock {
	/**
	 * The list view which this plus container belongs to.
	 */
	final SkinListView owner;
	
	/**
	 * The visible rectangle of the plus item's container.
	 */
	private final Rect visibleRect = new Rect();

	@Override
	public final View createContentView() {
		return new SkinPlusItem(this.owner, getContext());
	}
	
	/**
	 * @param skinListView The view which this plus container will be contained in.
	 */
	public SkinPlusContainer(SkinListView skinListView, Context context) {
		super(context, true, new SkinCornerRadiusProvider(skinListView));
		this.owner = skinListView;
	}
	
	@Override
	protected final Rect getVisibleRect() {
		// getLocalVisibleRect returns the rect in the container's own coordinates.
		SkinPlusItem item = (SkinPlusItem) getContentView();
		View plus = item.getContainer();
		plus.getLocalVisibleRect(this.visibleRect);
		
		// The offsets move it into this block's coordinates. For example, a container at left 12
		// inside an item at left 5 shifts the rect by 17.
		this.visibleRect.offset(plus.getLeft() + item.getLeft(), plus.getTop() + item.getTop());
		
		return this.visibleRect;
	}

	@Override
	public final FrameLayout.LayoutParams createLayoutParams() {
		// Example: an item of 200 x 150 with a space of 12 gives a block of 224 x 174.
		int[] size = SkinUtils.getSkinItemSize();
	
		// The item size plus the space on both sides.
		FrameLayout.LayoutParams plusItemParams = new FrameLayout.LayoutParams(
				size[0] + this.owner.getColumnCount() * 2, size[1] + this.owner.getColumnCount() * 2);
		plusItemParams.gravity = Gravity.CENTER_HORIZONTAL;
		
		return plusItemParams;
	}
}
