/*
 * Reports a tap on GuideView's text item as onOverScroll on the owner's callback, skipped while no
 * callback is set.
 */
package com.uc.browser.animation.util;

import com.uc.browser.drawable.AnimatedImageItem;
import com.uc.browser.drawable.ItemClickListener;

final class TextClickListener implements ItemClickListener {
	final GuideView owner;

	TextClickListener(GuideView view) {
		this.owner = view;
	}
	public final void onClick(AnimatedImageItem item) {
		if (owner.callback != null) {
			owner.callback.onOverScroll(owner);
		}
	}
}
