/*
 * Forwards a click on the bottom bar's center cell to the menu listener's onAvatarClick, if a
 * listener is set.
 */
package com.uc.framework;

import android.view.View;

final class CenterButtonClickListener implements View.OnClickListener {
	final BottomBar owner;
    final MainMenuPanel menu;

	CenterButtonClickListener(BottomBar owner, MainMenuPanel menu) {
		this.owner = owner;
        this.menu = menu;
	}

	@Override
	public final void onClick(View v) {
		if (owner.menu.listener != null)
			owner.menu.listener.onAvatarClick();
	}
}
