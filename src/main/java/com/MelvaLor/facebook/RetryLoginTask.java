package com.MelvaLor.facebook;

/**
 * Moves an enabled controller back to the pending state.
 */
final class RetryLoginTask implements Runnable {
	final FacebookUaController controller;

	RetryLoginTask(FacebookUaController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		// Only an enabled controller is moved back to pending; in any other state this does
		// nothing.
		if (controller.state == FacebookState.ENABLED) {
			controller.setState(FacebookState.PENDING);
		}
	}
}
