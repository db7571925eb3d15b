/*
 * Forwards a click on the name text to the menu listener's onNameClick, if one is set.
 */
package com.uc.framework;

import android.view.View;

final class TopBlockNameClickListener implements View.OnClickListener {
	final TopBlock owner;

	TopBlockNameClickListener(TopBlock owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.menu.listener != null)
			owner.menu.listener.onNameClick();
	}
}
