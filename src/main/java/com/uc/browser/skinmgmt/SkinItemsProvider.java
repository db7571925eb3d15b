package com.uc.browser.skinmgmt;

import com.uc.util.view.DataSource;

import java.util.List;

/**
 * Provides the list of items to the SkinListView.
 */
final class SkinItemsProvider implements DataSource {
	/**
	 * The view which this provider supplies items to.
	 */
	final SkinListView owner;
	
	/**
	 * @param skinListView The view which this provider supplies items to.
	 */
	SkinItemsProvider(SkinListView skinListView) {
		this.owner = skinListView;
	}
	
	@Override
	public final List getItems() {
		// Reads through the owner's data source on every call instead of keeping its own list.
		return this.owner.dataSource.getItems();
	}
}
