/*
 * Runs the controller's refreshState with no state check, unlike the other controller tasks here.
 */
package com.MelvaLor.facebook;

/**
 * Refreshes the controller state.
 */
final class RefreshAccountTask implements Runnable {
	final FacebookUaController controller;

	RefreshAccountTask(FacebookUaController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		controller.refreshState();
	}
}
