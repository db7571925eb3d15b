/*
 * Runnable whose run does nothing; it only keeps the controller it was given.
 */
package com.MelvaLor.facebook;

/**
 * An empty task.
 */
final class NoOpTask implements Runnable {
	final FacebookUaController controller;

	NoOpTask(FacebookUaController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
	}
}
