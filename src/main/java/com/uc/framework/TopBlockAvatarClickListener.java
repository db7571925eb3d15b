/*
 * Forwards a click on the avatar to the menu listener's onAvatarClick, if one is set.
 */
package com.uc.framework;

import android.view.View;

final class TopBlockAvatarClickListener implements View.OnClickListener {
		final TopBlock owner;

		TopBlockAvatarClickListener(TopBlock owner) {
			this.owner = owner;
		}

		@Override
		public final void onClick(View v) {
			if (owner.menu.listener != null)
				owner.menu.listener.onAvatarClick();
		}
	}
