/*
 * Clears a TitleBarTitleItem's pressed look; its touch handler posts this on release or cancel.
 */
package com.uc.widget.titlebar;

final class ResetPressTask implements Runnable {

	final TitleBarTitleItem owner;

	ResetPressTask(TitleBarTitleItem owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.setPressedState(false);
	}
}
