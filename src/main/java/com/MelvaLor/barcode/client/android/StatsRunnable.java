/*
 * When run, stops and records the "c32" performance measure; surfaceCreated posts it.
 */
package com.MelvaLor.barcode.client.android;

import com.uc.util.perf.PerfMonitor;

final class StatsRunnable implements Runnable {
	final CaptureController owner;

	StatsRunnable(CaptureController controller) {
		this.owner = controller;
	}

	@Override
	public final void run() {
		PerfMonitor.stop("c32");
		PerfMonitor.recordValue("c32");
	}
}
