package com.uc.util.system;

/**
 * Runnable whose run only requests garbage collection through System.gc.
 */
final class GcRunner implements Runnable {
	@Override
	public final void run() {
		System.gc();
	}
}
