/*
 * Reports a tap on GuideView's skip item as onOverScroll on the owner's callback, doing nothing
 * while no callback is set.
 */
package com.uc.browser.animation.util;

import com.uc.browser.drawable.AnimatedImageItem;
import com.uc.browser.drawable.ItemClickListener;

final class SkipClickListener implements ItemClickListener {
	final GuideView owner;

	SkipClickListener(GuideView view) {
		this.owner = view;
	}

	public final void onClick(AnimatedImageItem animatedImageItem) {
		if (owner.callback != null) {
			owner.callback.onOverScroll(owner);
		}
	}
}
