package com.uc.browser.skinmgmt;

import com.uc.util.view.ItemEnabledChecker;

/**
 * Determines whether or not an item in the list is selectable.
 */
final class SkinItemSelectableChecker implements ItemEnabledChecker {
	/**
	 * The view which this item checker is providing
	 * item selectability information to.
	 */
	final SkinListView owner;
	
	/**
	 * @param skinListView The skin list view which this
	 *  item checker is providing selectability state for.
	 */
	SkinItemSelectableChecker(SkinListView skinListView) {
		this.owner = skinListView;
	}

	@Override
	public final boolean isItemEnabled(int pos) {
		// The default of true covers edit mode and every non-skin entry, such as the plus item.
		boolean enabled = true;
		
		if (!this.owner.editMode) {
			// In edit mode every item is selectable,
			// else we check further.
			
			CropMarker item = (CropMarker) this.owner.dataSource.getItems().get(pos);
			if (item instanceof SkinItem) {
				// Skin items are only selectable if the list allows it,
				// other items stay enabled.
				
				enabled = SkinListView.isSelectable((SkinItem) item);
			}
		}
		
		return enabled;
	}
}
