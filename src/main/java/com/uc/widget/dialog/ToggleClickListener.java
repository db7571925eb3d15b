/*
 * Flips the owning SecurityTipsView's securityTips on each click: if it is visible it is hidden,
 * and in any other state it is shown through setTipsVisible.
 */
package com.uc.widget.dialog;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
	final SecurityTipsView owner;

	ToggleClickListener(SecurityTipsView bubbleDialog) {
		owner = bubbleDialog;
	}

	@Override
	public final void onClick(View view) {
		if (owner.securityTips.getVisibility() == View.VISIBLE) {
			SecurityTipsView.setTipsVisible(owner, false);
		} else {
			SecurityTipsView.setTipsVisible(owner, true);
		}
	}
}
