/*
 * Redraws the given WebProgressBar, whose draw reposts this task 25 ms later.
 */
package com.uc.widget.titlebar;

final class InvalidateTask implements Runnable {

	final WebProgressBar owner;

	InvalidateTask(WebProgressBar owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.invalidate();
	}

}
