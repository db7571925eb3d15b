/*
 * Forwards a click on the bottom bar's left cell to the menu listener's onLeftClick, if a listener
 * is set.
 */
package com.uc.framework;

import android.view.View;

final class LeftButtonClickListener implements View.OnClickListener {
	final BottomBar owner;
	final MainMenuPanel menu;

	LeftButtonClickListener(BottomBar owner, MainMenuPanel menu) {
		this.owner = owner;
		this.menu = menu;
	}

	@Override
	public final void onClick(View v) {
		if (owner.menu.listener != null)
			owner.menu.listener.onLeftClick();
	}
}
