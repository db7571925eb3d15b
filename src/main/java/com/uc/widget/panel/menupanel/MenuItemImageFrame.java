/*
 * Panel frame whose content is its MenuItem's icon view, filling the frame in both directions.
 */
package com.uc.widget.panel.menupanel;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.util.assistant.UCAssert;

final class MenuItemImageFrame extends MenuPanelBase {
	final MenuItem menuItem;

	MenuItemImageFrame(MenuItem menuItem, Context context) {
		super(menuItem, context);
		this.menuItem = menuItem;
	}

	@Override
	protected final FrameLayout.LayoutParams createLayoutParams() {
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		return param;
	}

	@Override
	protected final View createContentView() {
		// The assertion fails if the item has no icon view; the view returned is the item's own
		// icon view.
		UCAssert.mustNotNull(menuItem.iconView);
		View contentView = menuItem.iconView;
		return contentView;
	}
}
