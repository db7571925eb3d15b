/*
 * Fills one reused grid cell from a SkinItem, setting its name, padding, checking flag, mask,
 * download text, icon, old-version flag and loading spinner, then its alignment in the row. It
 * reads edit mode, selection and the data source from the owning SkinListView. The holder that
 * createView returns is the one bindView later casts.
 */
package com.uc.browser.skinmgmt;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.assistant.UCAssert;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.view.ItemViewBuilder;

/**
 * Binds a holder (DialogBlock) to its SkinItem
 * and configures the SkinItemView it contains.
 */
final class SkinItemAdapter extends ItemViewBuilder {
	/**
	 * The list view which this adapter is building views for.
	 */
	final SkinListView owner;
	
	/**
	 * @param skinListView The view for which this adapter builds item views.
	 */
	SkinItemAdapter(SkinListView skinListView) {
		this.owner = skinListView;
	}

	@Override
	public final void bindView(int pos, Object item, View box) {
		SkinItem skin = (SkinItem) item;
		SkinItemListView x = (SkinItemListView) box;
		((SkinItemView) x.getContentView()).getNameView().setText(skin.name);
		((SkinItemView) x.getContentView()).setItemPadding(this.owner.getColumnCount());
		
		// The flag is always cleared outside edit mode, so a reused cell cannot keep a flag from
		// an earlier position.
		if (this.owner.editMode) {
			// In edit mode the checking flag follows the state of this position.
			((SkinItemView) x.getContentView()).setChecking(this.owner.dataSource.isPositionSelectable(pos));
		} else {
			((SkinItemView) x.getContentView()).setChecking(false);
		}
		
		// Only skins that the list can select get the mask, and it is shown only outside edit
		// mode.
		if (SkinListView.isSelectable(skin)) {
			// The mask is only shown outside of edit mode.
			((SkinItemView) x.getContentView()).setEditable(!this.owner.editMode);
			((SkinItemView) x.getContentView()).setHighlighted(this.owner.isSelected(skin));
		} else {
			((SkinItemView) x.getContentView()).setEditable(false);
			((SkinItemView) x.getContentView()).setHighlighted(false);
		}
		
		boolean unset = SkinUtils.isUnsetSkin(skin);
		boolean loading = this.owner.dataSource.isCategoryChecked(skin);
		
		// Unset skins always show the download text in place of the name; isItemChecked picks
		// which of the two strings it shows.
		if (unset) {
			if (this.owner.dataSource.isItemChecked((CropMarker) skin)) {
				((SkinItemView) x.getContentView()).showDownloadText();
				((SkinItemView) x.getContentView()).getDownloadView().setText(ThemeResources.getString(964));
			} else {
				((SkinItemView) x.getContentView()).showDownloadText();
				((SkinItemView) x.getContentView()).getDownloadView().setText(ThemeResources.getString(963));
			}
		} else {
			((SkinItemView) x.getContentView()).hideDownloadText();
		}
		
		Drawable icon;
		
		// setUsing below takes the inverse of selected, so the old-version flag appears exactly
		// when this fallback image is used.
		icon = skin.selected ?  skin.icon 
				: ThemeManager.getInstance().getTheme().getDrawable("skin_old_version_tip_bg.jpg");
				
		UCAssert.mustNotNull(icon);
		
		((SkinItemView) x.getContentView()).getImageView().setImageDrawable(icon);
		((SkinItemView) x.getContentView()).setUsing(skin.selected ? false : true);
		
		if (loading) {
			((SkinItemView) x.getContentView()).showLoading();
		} else {
			// Cells are reused, so a spinner left from an earlier bind is stopped and detached
			// here; showLoading only adds the view while it is detached.
			SkinItemView itemView = (SkinItemView) x.getContentView();
			if (null != itemView.loadingView && null != itemView.getLoadingView().getParent()) {
				ViewGroup v = (ViewGroup) itemView.getLoadingView().getParent();
				itemView.getLoadingView().clearAnimation();
				v.removeView(itemView.getLoadingView());
			}
		}
		
		// Gravity depends on the position and the column count; with two columns, position 3 is in
		// column 1 and is aligned right.
		this.owner.applyHolderGravity(x, pos);
		this.owner.applyItemGravity((SkinItemBase) x.getContentView(), pos);
	}
	
	@Override
	public final View createView() {
		return new SkinItemListView(this.owner, this.owner.getContext());
	}
	
	@Override
	public final Class getItemClass() {
		return SkinItem.class;
	}
}
