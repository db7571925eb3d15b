package com.uc.browser.skinmgmt;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

/**
 * The SkinPlusItem class extends the SkinItemBase class to provide a visual indication
 * that you can add more skin items to the list.
 */
final class SkinPlusItem extends SkinItemBase {
	/**
	 * The list view this item belongs to.
	 */
	final SkinListView owner;
	
	/**
	 * The view which shows the plus (+) image.
	 */
	private View contentView;

	/**
	 * @param skinListView The list view this item belongs to.
	 * @param context The android context of this SkinPlusItem.
	 */
	public SkinPlusItem(SkinListView skinListView, Context context) {
		super(skinListView, context);
		this.owner = skinListView;
	}
	
	@Override
	public final void setItemPadding(int space) {
		// The padding on this frame is zeroed. The space becomes a margin on the container, so it
		// lies outside the rounded background.
		super.setItemPadding(0);
		
		FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) getContainer().getLayoutParams();
		l.setMargins(space, space, space, space);
	}
	
	@Override
	public final void setGravity(int gravity) {
		// Nothing is built yet, so there is nothing to align.
		if (null == this.container) {return;}
		
		// Gravity is applied only once the container has params and a parent.
		if (null != getContainer().getLayoutParams() && null != getContainer().getParent()) {
			FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) getContainer().getLayoutParams();
			l.gravity = gravity;
			((ViewGroup) getContainer().getParent()).updateViewLayout(getContainer(), l);
		}
	}
	
	@Override
	protected final void onRefresh() {
		super.onRefresh();
		
		getContentView().setBackgroundDrawable(
				ThemeManager.getInstance().getTheme().getDrawable("wallpaper_plus.png"));
		// The container's own fill stays transparent. The rounded fill comes from
		// RoundBackgroundLayout.onDraw.
		getContainer().setBackgroundColor(Color.TRANSPARENT);
		
		getContainer().invalidate();
	}

	@Override
	protected final ViewGroup getContainer() {
		// This runs from the SkinItemBase constructor, before this class's fields are assigned.
		// contentView must therefore keep no initializer, or it would be reset after super
		// returns.
		if (null == this.container) {
			this.container = new RoundBackgroundLayout(this, getContext());
			
			ViewGroup v = this.container;
			View c = getContentView();
			
			int dimension = (int) ThemeResources.getDimension(R.dimen.wallpaper_list_item_plus_size);
			// The plus image is a fixed square centered in the container.
			FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(dimension, dimension);
			l.gravity = Gravity.CENTER;
			v.addView(c, l);
		}
		
		return super.getContainer();
	}
	
	/**
	 * @return The view which shows the plus (+) image.
	 */
	private View getContentView() {
		if (null == this.contentView) {
			this.contentView = new View(getContext());
		}
		
		return this.contentView;
	}

	@Override
	protected final FrameLayout.LayoutParams createLayoutParams() {
		int[] size = SkinUtils.getSkinItemSize();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size[0], size[1]);
		params.gravity = Gravity.CENTER;
		
		return params;
	}
}
