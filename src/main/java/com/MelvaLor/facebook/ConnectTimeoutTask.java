package com.MelvaLor.facebook;

/**
 * Moves a pending controller to the connection failed state.
 */
final class ConnectTimeoutTask implements Runnable {
	final FacebookUaController controller;

	ConnectTimeoutTask(FacebookUaController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		// Runs only if the controller is still pending; a completed or timed-out login is kept.
		if (controller.state == FacebookState.PENDING) {
			controller.setState(FacebookState.CONNECTION_FAILED);
		}
	}
}
