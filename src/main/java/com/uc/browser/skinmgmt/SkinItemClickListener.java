package com.uc.browser.skinmgmt;

import android.view.View;
import android.widget.AdapterView;

import com.uc.util.assistant.UCAssert;

/**
 * Handles the event generated when an item is touched on the list.
 */
final class SkinItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * The list view which this listener helps control.
	 */
	final SkinListView owner;
	
	/**
	 * @param skinListView The view which this listener helps control.
	 */
	SkinItemClickListener(SkinListView skinListView) {
		this.owner = skinListView;
	}

	@Override
	public final void onItemClick(AdapterView arg, View v, int pos, long id) {
		// pos indexes the data source's current list.
		CropMarker item = (CropMarker) this.owner.dataSource.getItems().get(pos);
		
		if (this.owner.editMode) {
			if (item instanceof SkinItem) {
				// A skin that is not selected toggles. A selected one either deselects, when
				// unset, or selects.
				if (!((SkinItem) item).selected) {
					this.owner.listener.toggleItem(item);
				} else if (SkinUtils.isUnsetSkin(item)) {
					this.owner.listener.deselectItem(item);
				} else {
					this.owner.listener.selectItem(item);
				}
			} else {
				// This is the plus item.
				this.owner.listener.deleteSelected();
			}
		} else {
			if (item instanceof SkinItem) {
				this.owner.toggleSelection(item);
			} else {
				// Only skin items are expected here outside of edit mode.
				UCAssert.fail();
			}
		}
		
		// Every click triggers a refresh, so the adapters rebind checking, highlight and mask
		// state.
		this.owner.notifyDataChanged();
	}
}
