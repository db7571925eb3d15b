package com.uc.widget.titlebar;

/**
 * Clears the pressed look of its owner when run from the owner's message queue.
 */
final class ResetPressTask implements Runnable {

	final TitleBarItem2 owner;

	ResetPressTask(TitleBarItem2 owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.setPressedState(false);
	}
}
