package com.MelvaLor.facebook;

/**
 * Moves a pending controller to the registration timeout state.
 */
final class ShowResultTask implements Runnable {
	final FacebookUaController controller;

	ShowResultTask(FacebookUaController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		// Runs only if the controller is still pending, so a result reached earlier is never
		// overwritten.
		if (controller.state == FacebookState.PENDING) {
			controller.setState(FacebookState.REGISTRATION_TIMEOUT);
		}
	}
}
